/*
 * Request body pairing a numeric id with the nested ConfirmationCode object under the key code.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName

data class ConfirmationCodeRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: ConfirmationCode
)
