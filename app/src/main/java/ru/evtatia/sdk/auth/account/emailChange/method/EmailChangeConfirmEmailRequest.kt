/*
 * Request body whose single string field is serialized under the JSON key "value".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

internal data class EmailChangeConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
