/*
 * Maps a confirm-phone reply onto its error or success model by the presence of a top-level
 * "error" key.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneSuccessResponse

class MigrationConfrimPhoneResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationConfirmPhoneResponse = when {
        // Any object without that key, empty ones included, is bound as a success, and the key's
        // value is never inspected.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationConfirmPhoneErrorResponse::class.java)
        else -> context.deserialize(json, MigrationConfirmPhoneSuccessResponse::class.java)
    }
}
