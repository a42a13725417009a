/*
 * Describes a checkout payment result as Gson reads it: status, customer, pricing, promotion,
 * reservations, and gate or QR code data. Every parameter has a default, so Kotlin generates a
 * no-argument constructor that Gson uses, and keys absent from the JSON keep these defaults.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.checkout.response.common.Currency
import com.nordator.app.network.data.checkout.response.common.Promotion

data class PaymentResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("access") var access: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("customer") var customer: Customer? = Customer(),
    @SerializedName("date") var date: String? = null,
    @SerializedName("travelDate") var travelDate: String? = null,
    @SerializedName("price") var price: Float? = null,
    @SerializedName("currency") var currency: Currency? = Currency(),
    @SerializedName("type") var type: String? = null,
    @SerializedName("promotion") var promotion: Promotion? = Promotion(),
    @SerializedName("exprice") var exprice: Float? = null,
    @SerializedName("discount") var discount: Float? = null,
    @SerializedName("product_ticket") var productTicket: Boolean? = null,
    @SerializedName("reservations") var reservations: ArrayList<Reservations> = arrayListOf(),
    @SerializedName("gate") var gate: String? = null,
    @SerializedName("qr_code") var qrCode: String? = null
)
