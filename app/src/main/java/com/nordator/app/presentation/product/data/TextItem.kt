/*
 * A list row of styled text; every content field is optional, and style defaults to
 * R.style.Roboto15Weight400 when not given.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.R

data class TextItem(
        val text: String? = null,
        val style: Int = R.style.Roboto15Weight400,
        val title: String? = null,
        val body: String? = null,
        val pattern: String? = null,
        val link: String? = null
) : ListItem {
    override fun getViewType() = ItemViewType.TEXT
}
