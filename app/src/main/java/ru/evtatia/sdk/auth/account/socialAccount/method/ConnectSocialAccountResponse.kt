package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountResponseDeserializer

/**
 * Gson builds this sealed type through the named deserializer, which decides whether the payload
 * is the success or the error variant.
 */
@JsonAdapter(ConnectSocialAccountResponseDeserializer::class)
internal sealed class ConnectSocialAccountResponse
