/*
 * A title row that may hold a nested list of product rows.
 */
package com.nordator.app.presentation.product.data

data class TitleItem(val text: String, var isShow: Boolean? = true, val list:List<ProductItems>? = null) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.TITLE
}
