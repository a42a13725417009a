package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.EnterIdentifierResponseDeserializer

/**
 * Login enter identifier response.
 */
@JsonAdapter(EnterIdentifierResponseDeserializer::class)
sealed class LoginEnterIdentifierResponse
