/*
 * List row for one product info line, where only icon is required, desc defaults to empty and
 * style defaults to R.style.Roboto15Weight600.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import androidx.annotation.StyleRes

import com.nordator.app.R

data class InfoItem(val icon: Int,
                    val title: String? = null,
                    val desc: String = "",
                    @StyleRes
                    val style: Int = R.style.Roboto15Weight600
) : ListItem {
    override fun getViewType() = ItemViewType.PRODUCT_INFO

}
