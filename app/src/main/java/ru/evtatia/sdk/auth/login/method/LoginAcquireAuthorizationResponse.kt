/*
 * Sealed root of acquire-authorization responses; LoginAcquireAuthorizationResponseDeserializer
 * decides which branch Gson builds.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginAcquireAuthorizationResponseDeserializer

@JsonAdapter(LoginAcquireAuthorizationResponseDeserializer::class)
sealed class LoginAcquireAuthorizationResponse
