/*
 * Maps a StoreCategory to a Category, converting pricingCategoryId with toInt() and keeping
 * amount.
 */
@file:JvmName("TimeslotsRequestFullKt")

package com.nordator.app.network.data.checkout.request

import com.nordator.app.presentation.screens.checkout.data.StoreCategory

fun StoreCategory.toCategory() = Category(
    this.pricingCategoryId.toInt(),
    this.amount
)
