/*
 * Wraps a code string so it serializes as an object keyed confirmationCode.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName

data class ConfirmationCode(
    @SerializedName("confirmationCode") val confirmationCode: String
)
