/*
 * Result type for resending the email confirmation; Gson routes its parsing through
 * MigrationConfirmEmailResendResponseDeserializer rather than reflection.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmEmailResendResponseDeserializer

@JsonAdapter(MigrationConfirmEmailResendResponseDeserializer::class)
sealed class MigrationConfirmEmailResendResponse
