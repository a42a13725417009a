/*
 * Failure branch of a connect-social-account reply, carrying the ProcessError read from the JSON
 * key error.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class ConnectSocialAccountErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : ConnectSocialAccountResponse()
