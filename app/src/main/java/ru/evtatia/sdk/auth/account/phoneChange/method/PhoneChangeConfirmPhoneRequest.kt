/*
 * Request body for phone confirmation, written to JSON as one "value" string field.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

internal data class PhoneChangeConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
