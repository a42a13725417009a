/*
 * Sber variant of the social-account request: the same applicationId and clientId fields as the
 * Apple variant, with oauthService fixed to SBER.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountSberRequest(
    @SerializedName("applicationId")
    override val applicationId: String,
    @SerializedName("clientId")
    override val clientId: String,
) : SocialAccountRequest(OauthServiceProvider.SBER)
