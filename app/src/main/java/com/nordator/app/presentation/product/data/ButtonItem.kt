package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

/**
 * The title may be null; clicks run the handler.
 */
data class ButtonItem(val title: String? = null,
                      val handler: () -> Unit
) : ListItem {

    override fun getViewType() = ItemViewType.BUTTON
}
