/*
 * Request body that Gson writes as a JSON object with one "value" string field.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

internal data class PasswordChangeSetPasswordRequest(
    @SerializedName("value")
    val value: String,
)
