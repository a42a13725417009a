/*
 * Holds a discount request body, which Gson serializes under the JSON keys named in each
 * SerializedName annotation.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName
import com.nordator.app.presentation.checkout.data.Reservations
import java.util.ArrayList

/**
 * Promo is the only mutable field and defaults to null, so a code can be set after construction.
 */
data class DiscountRequest(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("product")
    val product: Int?,
    @SerializedName("reservations")
    val reservations: ArrayList<Reservations>,
    @SerializedName("time")
    val time: String,
    @SerializedName("promo")
    var promo: String? = null,
)
