/*
 * Request body that Gson writes as one JSON field, "value", carrying the string.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

data class EmailChangeSetEmailRequest(
    @SerializedName("value")
    val value: String
)
