/*
 * Sealed root of choose-account responses; ChooseAccountResponseDeserializer decides which branch
 * Gson builds.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ChooseAccountResponseDeserializer

@JsonAdapter(ChooseAccountResponseDeserializer::class)
sealed class LoginChooseAccountResponse
