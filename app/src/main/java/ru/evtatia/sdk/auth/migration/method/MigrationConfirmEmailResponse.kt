/*
 * Result type for confirming an email; Gson delegates its parsing to
 * MigrationConfirmEmailResponseDeserializer instead of reflective mapping.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmEmailResponseDeserializer

@JsonAdapter(MigrationConfirmEmailResponseDeserializer::class)
sealed class MigrationConfirmEmailResponse
