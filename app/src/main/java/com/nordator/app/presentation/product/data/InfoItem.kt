package com.nordator.app.presentation.product.data

import androidx.annotation.StyleRes

import com.nordator.app.R

/**
 * The description defaults to an empty string, styled Roboto15Weight600 unless another style
 * resource is given.
 */
data class InfoItem(val iconId: Int,
                    val text: String? = null,
                    val description: String = "",
                    @StyleRes
                    val descriptionTextStyle: Int = R.style.Roboto15Weight600
) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.INFO

}
