/*
 * Empty sealed base for migration responses, whose JSON Gson reads through
 * MigrationResponseDeserializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationResponseDeserializer

@JsonAdapter(MigrationResponseDeserializer::class)
sealed class MigrationResponse
