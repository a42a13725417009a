/*
 * Turns an acquire-authorization reply into either its error or its success form, choosing by
 * whether the top-level JSON object carries an "error" key.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationSuccessResponse

class AcquireAuthorizationResponseDeserializer : JsonDeserializer<MigrationAcquireAuthorizationResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationAcquireAuthorizationResponse = when {
        // Only the key's presence is tested, not its value, and any object without it, even {}, is
        // bound as a success.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationAcquireAuthorizationErrorResponse::class.java)
        else -> context.deserialize(json, MigrationAcquireAuthorizationSuccessResponse::class.java)
    }
}
