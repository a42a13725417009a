package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/** ESIA's code submission: the code and the state that ESIA's redirect carries back. */
internal data class SocialAccountEnterOauthCodeEsiaRequest(
    @SerializedName("code")
    override val code: String,
    @SerializedName("state")
    val state: String,
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.ESIA)
