/*
 * Base of OAuth-code login requests: each subclass fixes its oauthService through this constructor
 * and supplies a code, and Gson writes them through LoginEnterOauthCodeRequestSerializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.serializer.LoginEnterOauthCodeRequestSerializer

@JsonAdapter(LoginEnterOauthCodeRequestSerializer::class)
internal sealed class LoginEnterOauthCodeRequest(
    @SerializedName("oauthService") val oauthService: OauthServiceProvider
) {
    /**
     * Each subclass overrides this with its own annotated property.
     */
    abstract val code: String
}
