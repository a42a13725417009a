/*
 * Binds every migration response straight to MigrationSuccessResponse, and no member of the
 * payload is examined to choose a type.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

class MigrationResponseDeserializer : JsonDeserializer<MigrationResponse> {
    /**
     * asJsonObject is never called here, so non-object input is left to the success type's own
     * adapter to accept or reject.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationResponse = 
        context.deserialize(json, MigrationSuccessResponse::class.java)
}
