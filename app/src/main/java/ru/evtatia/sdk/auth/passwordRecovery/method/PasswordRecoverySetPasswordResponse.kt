/*
 * Sealed root of set-password responses; @JsonAdapter makes Gson parse it through
 * SetPasswordDeserializer.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.passwordRecovery.deserializer.SetPasswordDeserializer

@JsonAdapter(SetPasswordDeserializer::class)
internal sealed class PasswordRecoverySetPasswordResponse
