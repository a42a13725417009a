/*
 * Sealed reply of the login start call, which LoginResponseDeserializer decodes into a concrete
 * subclass.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginResponseDeserializer

@JsonAdapter(LoginResponseDeserializer::class)
internal sealed class LoginResponse
