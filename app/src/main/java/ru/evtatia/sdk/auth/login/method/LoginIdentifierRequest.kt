/*
 * Login start request of type IDENTIFIER, sending the origin and a loginOauthProcessId that may be
 * null.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

internal data class LoginIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String?
) : LoginRequest(type = LoginRequest.Type.IDENTIFIER)
