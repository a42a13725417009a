/*
 * Sealed root of enter-phone responses; @JsonAdapter makes Gson parse it through
 * EnterPhoneDeserializer.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.passwordRecovery.deserializer.EnterPhoneDeserializer

@JsonAdapter(EnterPhoneDeserializer::class)
internal sealed class PasswordRecoveryEnterPhoneResponse
