/*
 * Request body holding a single string, which Gson writes under JSON key value.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
