/*
 * Base of the resend response. Its @JsonAdapter hands every Gson decode of this type to
 * ConfirmPhoneResendResponseDeserializer, which chooses the subclass.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
internal sealed class PhoneChangeConfirmPhoneResendResponse
