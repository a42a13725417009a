/*
 * Error variant of the OAuth-code login reply, holding the ProcessError read from the "error" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class LoginEnterOauthCodeErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginEnterOauthCodeResponse()
