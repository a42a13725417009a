/*
 * Because of @JsonAdapter, Gson builds this sealed base through
 * ConfirmPhoneResendResponseDeserializer rather than reflective field mapping, yielding one of its
 * subclasses.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
internal sealed class PasswordChangeConfirmPhoneResendResponse
