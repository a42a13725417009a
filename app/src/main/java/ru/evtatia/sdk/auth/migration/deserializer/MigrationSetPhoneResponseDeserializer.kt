/*
 * Decodes a set-phone reply into the error or success type depending on a top-level "error" key.
 * The class is internal, so only code in the same module can register it.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuccessResponse

internal class MigrationSetPhoneResponseDeserializer : JsonDeserializer<MigrationSetPhoneResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationSetPhoneResponse = when {
        // Everything other than an object containing "error" is bound as a success.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationSetPhoneErrorResponse::class.java)
        else -> context.deserialize(json, MigrationSetPhoneSuccessResponse::class.java)
    }
}
