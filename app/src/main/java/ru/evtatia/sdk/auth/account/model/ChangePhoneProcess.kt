package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ChangePhoneProcessDeserializer

/**
 * A phone change process as the server returns it; the "step" field picks the subclass.
 */
@JsonAdapter(ChangePhoneProcessDeserializer::class)
sealed class ChangePhoneProcess : Process
