/*
 * Sealed base for social-account requests that pins the OAuth provider in oauthService, while each
 * subclass supplies applicationId and clientId. Gson serializes it through
 * SocialAccountRequestSerializer, named by @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountRequestSerializer

@JsonAdapter(SocialAccountRequestSerializer::class)
internal sealed class SocialAccountRequest(
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,
) {
    abstract val applicationId: String
    abstract val clientId: String
}
