/*
 * Sealed root of the forgot response. @JsonAdapter makes Gson decode it through
 * ConfirmPhoneForgotResponseDeserializer, which picks the subclass.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
internal sealed class PhoneChangeConfirmPhoneForgotResponse
