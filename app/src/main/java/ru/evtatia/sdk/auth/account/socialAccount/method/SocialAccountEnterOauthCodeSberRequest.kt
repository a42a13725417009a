/*
 * Sber variant of the enter-OAuth-code request; beyond the code it also sends state and
 * redirectUrl, and the parent constructor fixes oauthService to SBER.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountEnterOauthCodeSberRequest(
    @SerializedName("code")
    override val code: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.SBER)
