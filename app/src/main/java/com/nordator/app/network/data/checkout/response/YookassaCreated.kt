/*
 * Gson model of a created payment from the checkout payment API, with ids, timestamps, status and
 * flags kept as nullable raw values. The nested amount, authorization, income, method, recipient
 * and refund objects default to empty instances, while confirmation defaults to null;
 * payment_method reuses the presentation-layer PaymentMethod type.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.presentation.checkout.data.PaymentMethod

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class YookassaCreated(
    @SerializedName("amount")
    var amount: Amount? = Amount(),
    @SerializedName("authorization_details")
    var authorizationDetails: AuthorizationDetails? = AuthorizationDetails(),
    @SerializedName("captured_at")
    var capturedAt: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("confirmation")
    var confirmation: Confirmation? = null,
    @SerializedName("income_amount")
    var incomeAmount: IncomeAmount? = IncomeAmount(),
    @SerializedName("paid")
    var paid: Boolean? = null,
    @SerializedName("payment_method")
    var paymentMethod: PaymentMethod? = PaymentMethod(),
    @SerializedName("recipient")
    var recipient: Recipient? = Recipient(),
    @SerializedName("refundable")
    var refundable: Boolean? = null,
    @SerializedName("refunded_amount")
    var refundedAmount: RefundedAmount? = RefundedAmount(),
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("test")
    var test: Boolean? = null
)
