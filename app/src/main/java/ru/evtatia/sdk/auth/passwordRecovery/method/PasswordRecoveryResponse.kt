/*
 * Sealed root of recovery responses; @JsonAdapter makes Gson parse it through
 * PasswordRecoveryResponseDeserializer.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryResponseDeserializer

@JsonAdapter(PasswordRecoveryResponseDeserializer::class)
internal sealed class PasswordRecoveryResponse
