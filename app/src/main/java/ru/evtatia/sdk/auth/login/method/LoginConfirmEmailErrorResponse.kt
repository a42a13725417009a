/*
 * Error branch of the email-confirmation response, holding the ProcessError from "error".
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmEmailErrorResponse(
    @SerializedName("error") val error: ProcessError
) : LoginConfirmEmailResponse()
