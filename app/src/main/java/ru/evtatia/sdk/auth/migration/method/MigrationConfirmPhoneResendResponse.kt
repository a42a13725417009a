/*
 * Result type for resending the phone confirmation; Gson routes its parsing through
 * MigrationConfirmPhoneResendResponseDeserializer rather than reflection.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmPhoneResendResponseDeserializer

@JsonAdapter(MigrationConfirmPhoneResendResponseDeserializer::class)
sealed class MigrationConfirmPhoneResendResponse
