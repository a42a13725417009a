package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ChangePasswordProcessDeserializer

/**
 * A password change process as the server returns it; the "step" field picks the subclass.
 */
@JsonAdapter(ChangePasswordProcessDeserializer::class)
sealed class ChangePasswordProcess : Process
