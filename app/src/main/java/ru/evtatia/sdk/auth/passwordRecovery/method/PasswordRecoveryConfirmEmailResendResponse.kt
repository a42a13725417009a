/*
 * Stateless sealed root of the confirm-email resend reply; Gson parses it through
 * ConfirmEmailResendDeserializer, yielding a subclass.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.ConfirmEmailResendDeserializer

@JsonAdapter(ConfirmEmailResendDeserializer::class)
internal sealed class PasswordRecoveryConfirmEmailResendResponse
