package com.nordator.app.presentation.product.data

import listeners.ButtonListener

/**
 * The text may be null; clicks go to the listener.
 */
data class ButtonItem(val text: String? = null,
                      val listener: ButtonListener
) : ProductItems {

    override val viewType: ProductItemType
        get() = ProductItemType.BUTTON
}
