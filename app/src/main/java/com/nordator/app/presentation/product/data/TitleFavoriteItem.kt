/*
 * A title row with show and favorite flags that can be changed in place, plus an optional
 * listener.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import app.text.ProductReceiver as TitleFavoriteItemListener

data class TitleFavoriteItem(val text: String, var isShow: Boolean? = true,var isFavorite:Boolean = false, val listener: TitleFavoriteItemListener? = null) : ListItem{
    override fun getViewType() = ItemViewType.PRODUCT_TITLE
}
