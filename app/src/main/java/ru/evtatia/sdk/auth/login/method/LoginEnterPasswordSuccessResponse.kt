/*
 * Success variant of the password-step reply, carrying the LoginProcess read from the "process"
 * key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

internal data class LoginEnterPasswordSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginEnterPasswordResponse()
