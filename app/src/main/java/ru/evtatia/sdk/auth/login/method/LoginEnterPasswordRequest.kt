/*
 * Body of the password step; the entered password goes under "value".
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

internal data class LoginEnterPasswordRequest(
    @SerializedName("value")
    val value: String
)
