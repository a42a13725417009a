/*
 * Apple variant of the enter-OAuth-code request: it holds just the code, while the parent
 * constructor fixes oauthService to APPLE.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountEnterOauthCodeAppleRequest(
    @SerializedName("code")
    override val code: String,
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.APPLE)
