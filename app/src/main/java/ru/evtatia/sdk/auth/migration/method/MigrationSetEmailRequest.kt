/*
 * Sealed base for email requests, where each subclass fixes its InputType tag: RAW for a typed
 * value, SUGGESTION for a chosen id.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetEmailRequestSerializer

/**
 * Gson writes this type through MigrationSetEmailRequestSerializer.
 */
@JsonAdapter(MigrationSetEmailRequestSerializer::class)
sealed class MigrationSetEmailRequest(@SerializedName("type") val type: InputType)
