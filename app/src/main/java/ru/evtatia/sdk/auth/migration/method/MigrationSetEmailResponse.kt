/*
 * Empty sealed base whose success and error subclasses share one Gson reader,
 * MigrationSetEmailResponseDeserializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetEmailResponseDeserializer

@JsonAdapter(MigrationSetEmailResponseDeserializer::class)
sealed class MigrationSetEmailResponse
