/*
 * Result type for confirming a phone; Gson delegates its parsing to
 * MigrationConfrimPhoneResponseDeserializer instead of reflective mapping.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfrimPhoneResponseDeserializer

@JsonAdapter(MigrationConfrimPhoneResponseDeserializer::class)
sealed class MigrationConfirmPhoneResponse
