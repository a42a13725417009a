package com.nordator.app.presentation.product.data

/**
 * Each item carries a fixed height and its list of image strings.
 */
data class ImageItem(val height: Int,
                     val images: ArrayList<String>
) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.IMAGE

}
