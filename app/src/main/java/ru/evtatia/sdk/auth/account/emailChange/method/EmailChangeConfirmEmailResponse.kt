/*
 * Sealed parent of the confirm-email success and error variants, parsed by Gson through
 * ConfirmEmailResponseDeserializer via @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
internal sealed class EmailChangeConfirmEmailResponse
