/*
 * Pairs a payment type with its confirmation code, both non-null strings bound to Gson JSON keys.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

data class PaymentTypeData(@SerializedName("paymentType") val paymentType: String,
                           @SerializedName("confirmationCode") val confirmationCode: String)
