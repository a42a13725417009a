package com.nordator.app.presentation.product.data

import com.nordator.app.R

/**
 * All text fields are optional; the style defaults to R.style.Roboto15Weight400 when none is
 * given.
 */
data class TextItem(
        val text: String? = null,
        val descriptionTextStyle: Int = R.style.Roboto15Weight400,
        val pattern: String? = null,
        val link: String? = null
) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.TEXT
}
