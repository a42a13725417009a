/*
 * Login start request of type OAUTH, naming the origin, the OAuth provider and an application id,
 * with the type fixed by the superclass constructor.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class LoginOauthRequest(
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,
    @SerializedName("applicationId")
    val applicationId: String
) : LoginRequest(type = LoginRequest.Type.OAUTH)
