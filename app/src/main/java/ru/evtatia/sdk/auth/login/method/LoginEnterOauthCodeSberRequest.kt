/*
 * Sber OAuth-code request: the superclass fixes the provider to SBER, and the callback state and
 * redirect URL are sent with the code.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class LoginEnterOauthCodeSberRequest(
    @SerializedName("code")
    override val code: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String
) : LoginEnterOauthCodeRequest(oauthService = OauthServiceProvider.SBER)
