package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryProcessDeserializer

/**
 * A password recovery process as the server returns it; the "step" field picks the subclass.
 */
@JsonAdapter(PasswordRecoveryProcessDeserializer::class)
sealed class PasswordRecoveryProcess : Process
