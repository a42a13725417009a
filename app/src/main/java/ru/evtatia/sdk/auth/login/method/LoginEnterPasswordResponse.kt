/*
 * Sealed password-step reply, which EnterPasswordResponseDeserializer maps to a success or error
 * subclass.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
internal sealed class LoginEnterPasswordResponse
