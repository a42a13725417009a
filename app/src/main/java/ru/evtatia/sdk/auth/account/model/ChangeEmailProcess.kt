/*
 * This is the sealed base of the email change steps; Gson builds them through the
 * ChangeEmailProcessDeserializer named in @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ChangeEmailProcessDeserializer

@JsonAdapter(ChangeEmailProcessDeserializer::class)
sealed class ChangeEmailProcess : Process
