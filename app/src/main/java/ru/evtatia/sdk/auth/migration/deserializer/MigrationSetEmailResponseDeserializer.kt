/*
 * Chooses between the error and success set-email reply types by whether the top-level object has
 * an "error" member.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuccessResponse

class MigrationSetEmailResponseDeserializer : JsonDeserializer<MigrationSetEmailResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationSetEmailResponse = when {
        // Only presence counts, so an "error" member holding any JSON kind of value selects the
        // error type.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationSetEmailErrorResponse::class.java)
        else -> context.deserialize(json, MigrationSetEmailSuccessResponse::class.java)
    }
}
