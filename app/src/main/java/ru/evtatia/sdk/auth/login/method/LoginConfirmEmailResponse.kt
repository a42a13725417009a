package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmEmailResponseDeserializer

/**
 * Login confirm email response.
 */
@JsonAdapter(ConfirmEmailResponseDeserializer::class)
sealed class LoginConfirmEmailResponse
