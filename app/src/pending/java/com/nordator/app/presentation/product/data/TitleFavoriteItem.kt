package com.nordator.app.presentation.product.data

import listeners.TitleFavoriteItemListener

/**
 * isShow and isFavorite are var, so changing them after the item goes into a list also changes its
 * equality and hash.
 */
data class TitleFavoriteItem(val text: String, var isShow: Boolean? = true,var isFavorite:Boolean = false, val listener: TitleFavoriteItemListener? = null) : ProductItems{
    override val viewType: ProductItemType
        get() = ProductItemType.FAVORITE
}
