/*
 * Request body that sends the email confirmation entry as "value".
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginConfirmEmailRequest(
    @SerializedName("value") val value: String
)
