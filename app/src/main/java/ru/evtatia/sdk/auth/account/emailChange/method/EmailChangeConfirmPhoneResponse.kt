/*
 * Root type for confirm-phone responses; Gson routes parsing to ConfirmPhoneResponseDeserializer,
 * and every subclass must share this package and module.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneResponse
