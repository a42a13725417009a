package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmEmailResendResponseDeserializer

/**
 * Login confirm email resend response.
 */
@JsonAdapter(ConfirmEmailResendResponseDeserializer::class)
sealed class LoginConfirmEmailResendResponse
