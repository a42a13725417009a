/*
 * List row for an audio preview of a full product, whose two-argument callback also takes part in
 * data-class equality.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.network.data.store.response.ProductFull


data class AudioPreviewItem(val product: ProductFull,
                            val listener: (Any?, Any?) -> Unit) : ListItem {
    override fun getViewType() = ItemViewType.AUDIO_PREVIEW

}
