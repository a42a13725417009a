/*
 * Error variant of the password-step reply, holding the ProcessError read from the "error" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class LoginEnterPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginEnterPasswordResponse()
