/*
 * Root type for set-email responses; through @JsonAdapter, Gson hands parsing of this type to
 * SetEmailResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.SetEmailResponseDeserializer

@JsonAdapter(SetEmailResponseDeserializer::class)
sealed class EmailChangeSetEmailResponse
