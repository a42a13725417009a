/*
 * Holds one purchasable plan variant and converts it into the two shapes the checkout code uses,
 * ProductFull and StoreCategory, plus a formatted price string for display.
 */
package com.nordator.app.presentation.ondemand.data

import android.content.Context

import androidx.annotation.Keep

import app.event.coroutines.formatAmount

import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

@Keep
data class PlanVariant(
    val id: Int,
    val title: String?,
    val tokenAmount: Int,
    val price: Double,
    val currency: String,
    val currencyCode: String,
    val promoText: String?,
) {
    fun toProductFull(): ProductFull = ProductFull(
        id = id,
        description = title,
        price = price,
        currency = currency,
        currencyCode = currencyCode,
    )

    /**
     * The title becomes the label (an empty string when null), while the category id "1", the
     * empty description and amount 1 are the same for every variant.
     */
    fun toStoreCategory(): StoreCategory = StoreCategory(
        pricingCategoryId = "1",
        price = price,
        label = title.orEmpty(),
        description = "",
        currency = currency,
        currencyCode = currencyCode,
        amount = 1,
    )

    /**
     * Both the currency symbol and the currency code go to formatAmount, and showFree = true is
     * passed, so how a zero price reads is left to formatAmount.
     */
    fun getPrice(context: Context): String {
        return formatAmount(context = context, symbol = currency, value = price, showFree = true, currency = currencyCode)
    }
}
