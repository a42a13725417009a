/*
 * Stateless sealed root of the confirm-phone reply; Gson parses it through
 * ConfirmPhoneDeserializer, yielding a subclass.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.ConfirmPhoneDeserializer

@JsonAdapter(ConfirmPhoneDeserializer::class)
internal sealed class PasswordRecoveryConfirmPhoneResponse
