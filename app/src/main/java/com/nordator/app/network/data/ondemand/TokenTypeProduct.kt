/*
 * Describes a token product and converts it into a PlanVariant, with defaults standing in for
 * missing values.
 */
package com.nordator.app.network.data.ondemand

import com.nordator.app.presentation.ondemand.data.PlanVariant

data class TokenTypeProduct(
    val id: Int? = null,
    val title: String? = null,
    val slug: String? = null,
    val type: String? = null,
    val cover: String? = null,
    val preview: String? = null,
    val price: Double? = null,
    val exprice: Double? = null,
    val currency: Currency? = null,
    val plan: Plan? = null,
) {
    /**
     * A missing plan gives tokenAmount 0 and promoText null; a missing currency gives "$" and
     * "usd"; a missing id or price gives 0.
     */
    fun toPlan() = PlanVariant(
        id = id ?: 0,
        title = title,
        tokenAmount = plan?.tokenAmount ?: 0,
        price = price?.toDouble() ?: 0.0,
        currency = currency?.symbol ?: "$",
        currencyCode = currency?.code ?: "usd",
        promoText = plan?.promoText
    )
}
