/*
 * Sealed base for migration requests, where each subclass fixes its type tag through the
 * constructor.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.serializer.MigrationRequestSerializer

/**
 * Gson serializes this type through MigrationRequestSerializer rather than by reflection.
 */
@JsonAdapter(MigrationRequestSerializer::class)
sealed class MigrationRequest(@SerializedName("type") val type: Type) {

    enum class Type {
        /**
         * SerializedName sets the name each constant has in JSON, so LOGIN is written as Login.
         */
        @SerializedName("Login")
        LOGIN,
        @SerializedName("Enrollment")
        ENROLLMENT,
        @SerializedName("Soft")
        SOFT;
    }
}
