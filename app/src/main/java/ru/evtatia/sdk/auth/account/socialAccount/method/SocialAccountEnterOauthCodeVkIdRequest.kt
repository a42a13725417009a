package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/** VK ID's submission: its silent token as the code, the binding's state, the redirect URL and VK ID's uuid. */
internal data class SocialAccountEnterOauthCodeVkIdRequest(
    @SerializedName("code")
    override val code: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
    @SerializedName("uuid")
    val uuid: String?,
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.VK)
