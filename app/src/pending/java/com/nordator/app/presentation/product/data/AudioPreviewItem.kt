package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.ProductFull

import listeners.AudioPreviewListener

/**
 * A list row holding the product and a listener; its view type is AUDIO_PREVIEW.
 */
data class AudioPreviewItem(val product: ProductFull,
                            val listener: AudioPreviewListener) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.AUDIO_PREVIEW

}
