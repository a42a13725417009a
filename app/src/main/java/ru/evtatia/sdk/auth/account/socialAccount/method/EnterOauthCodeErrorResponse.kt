/*
 * Failure branch of an enter-OAuth-code reply, holding the ProcessError found under the JSON key
 * error.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnterOauthCodeErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnterOauthCodeResponse()
