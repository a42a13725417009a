/*
 * Base request body for setting a phone; each subclass fixes its "type" value through the
 * superclass constructor.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetPhoneRequestSerializer

/**
 * Gson serializes this type with the named serializer instead of reflective field mapping.
 */
@JsonAdapter(MigrationSetPhoneRequestSerializer::class)
internal sealed class MigrationSetPhoneRequest(
    @SerializedName("type")
    val type: InputType
)
