/*
 * Gives Gson the set-password reply type to build: the error form if the top-level object has an
 * "error" key, and the success form otherwise.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordSuccessResponse

class MigrationSetPasswordResponseDeserializer : JsonDeserializer<MigrationSetPasswordResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationSetPasswordResponse = when {
        // If the element is not an object, asJsonObject throws IllegalStateException and neither
        // type is tried. Otherwise a missing key defaults to success.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationSetPasswordErrorResponse::class.java)
        else -> context.deserialize(json, MigrationSetPasswordSuccessResponse::class.java)
    }
}
