/*
 * Sealed root of enter-OAuth-code replies; @JsonAdapter makes Gson read it through
 * EnterOauthCodeResponseDeserializer instead of by reflection.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.socialAccount.deserializer.EnterOauthCodeResponseDeserializer

@JsonAdapter(EnterOauthCodeResponseDeserializer::class)
internal sealed class EnterOauthCodeResponse
