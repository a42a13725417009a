package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.login.deserializer.LoginProcessDeserializer

/**
 * A login process as the server returns it; the "step" field picks the subclass.
 */
@JsonAdapter(LoginProcessDeserializer::class)
sealed class LoginProcess : Process
