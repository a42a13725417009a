/*
 * Root type for enter-password responses; through @JsonAdapter, Gson hands parsing of this type to
 * EnterPasswordResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class EmailChangeEnterPasswordResponse
