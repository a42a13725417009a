/*
 * Error branch of the email-confirmation resend response, with its ProcessError from "error".
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmEmailResendErrorResponse(
    @SerializedName("error") val error: ProcessError
) : LoginConfirmEmailResendResponse()
