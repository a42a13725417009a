/*
 * A list row holding one description string, drawn with the MORE_DESCRIPTION view type.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

data class MoreDescriptionItem(val description: String) : ListItem {
    override fun getViewType() = ItemViewType.MORE_DESCRIPTION
}
