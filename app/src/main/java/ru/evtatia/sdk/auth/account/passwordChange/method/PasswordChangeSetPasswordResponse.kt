/*
 * Because of @JsonAdapter, Gson builds this sealed base through SetPasswordResponseDeserializer
 * rather than by mapping fields reflectively.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.SetPasswordResponseDeserializer

@JsonAdapter(SetPasswordResponseDeserializer::class)
internal sealed class PasswordChangeSetPasswordResponse
