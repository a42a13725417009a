package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmPhoneResendResponseDeserializer

/**
 * Login confirm phone resend response.
 */
@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class LoginConfirmPhoneResendResponse
