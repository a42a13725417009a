package com.nordator.app.presentation.product.data

/**
 * One expandable description block; its row type is always MORE_DESCRIPTION.
 */
data class MoreDescriptionItem(val description: String) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.MORE_DESCRIPTION
}
