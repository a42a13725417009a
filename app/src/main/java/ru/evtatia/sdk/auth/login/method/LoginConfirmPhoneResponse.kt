package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmPhoneResponseDeserializer

/**
 * Login confirm phone response.
 */
@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class LoginConfirmPhoneResponse
