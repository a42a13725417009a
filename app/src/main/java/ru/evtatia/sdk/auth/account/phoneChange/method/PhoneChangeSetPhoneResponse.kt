package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.SetPhoneResponseDeserializer

/**
 * Response with details for set phone request
 */
@JsonAdapter(SetPhoneResponseDeserializer::class)
sealed class PhoneChangeSetPhoneResponse
