/*
 * Request body sending the email confirmation value under JSON key value.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

data class PasswordChangeConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
