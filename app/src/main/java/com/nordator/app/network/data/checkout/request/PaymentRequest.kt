/*
 * Describes the booking payment body that Gson serializes, mapping each property to a JSON key
 * through its SerializedName annotation; promo, clickId and affiliateName may be null.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName
import com.nordator.app.presentation.screens.checkout.data.Customer
import com.nordator.app.presentation.checkout.data.Reservations
import java.util.ArrayList

/**
 * Two properties go out under different key names: clickId is sent as "cid" and affiliateName as
 * "affiliate".
 */
data class PaymentRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("product")
    val product: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("reservations")
    val reservations: ArrayList<Reservations>,
    @SerializedName("customer")
    val customer: Customer,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("promo")
    val promo: String?,
    @SerializedName("cid")
    val clickId: String?,
    @SerializedName("affiliate")
    val affiliateName: String?,
)
