/*
 * Empty sealed base for password-setting results, read by Gson through
 * MigrationSetPasswordResponseDeserializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetPasswordResponseDeserializer

@JsonAdapter(MigrationSetPasswordResponseDeserializer::class)
sealed class MigrationSetPasswordResponse
