/*
 * Success variant of the OAuth-code reply, carrying the LoginProcess read from the "process" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

internal data class LoginEnterOauthCodeSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginEnterOauthCodeResponse()
