/*
 * Sealed base for enter-OAuth-code requests: each subclass fixes oauthService by passing its
 * provider to this constructor and adds its own fields on top of code. Gson writes it through
 * SocialAccountEnterOauthCodeRequestSerializer, named by @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountEnterOauthCodeRequestSerializer

@JsonAdapter(SocialAccountEnterOauthCodeRequestSerializer::class)
internal sealed class SocialAccountEnterOauthCodeRequest(
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,
) {
    abstract val code: String
}
