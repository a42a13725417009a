/*
 * Sealed reply of the OAuth-code step; LoginEnterOauthCodeResponseDeserializer must pick the
 * concrete subclass when Gson reads it.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginEnterOauthCodeResponseDeserializer

@JsonAdapter(LoginEnterOauthCodeResponseDeserializer::class)
internal sealed class LoginEnterOauthCodeResponse
