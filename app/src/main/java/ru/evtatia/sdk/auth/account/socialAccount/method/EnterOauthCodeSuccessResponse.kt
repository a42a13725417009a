/*
 * Success branch of an enter-OAuth-code reply, carrying the ConnectSocialAccountProcess read from
 * the JSON key process.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

internal data class EnterOauthCodeSuccessResponse(
    @SerializedName("process")
    val process: ConnectSocialAccountProcess,
) : EnterOauthCodeResponse()
