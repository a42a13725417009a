/*
 * Request body for the phone step, whose single string is serialized under the JSON key "value".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

internal data class EmailChangeConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
