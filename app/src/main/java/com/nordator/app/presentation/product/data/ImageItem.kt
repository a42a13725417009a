/*
 * List row for an image strip, holding one fixed height and the image strings.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

data class ImageItem(val height: Int,
                     val images: ArrayList<String>
) : ListItem {
    override fun getViewType() = ItemViewType.IMAGE

}
