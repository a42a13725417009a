/*
 * Internal OAuth-code login request whose parent constructor fixes the provider to APPLE, so
 * callers supply only the code, which overrides the parent's and is written under JSON key code.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class LoginEnterOauthCodeAppleRequest(
    @SerializedName("code")
    override val code: String
) : LoginEnterOauthCodeRequest(oauthService = OauthServiceProvider.APPLE)
