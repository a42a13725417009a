/*
 * Splits a confirm-email reply into error or success by checking the parsed object for an "error"
 * key, then lets Gson bind the fields of the chosen type.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailSuccessResponse

class MigrationConfirmEmailResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationConfirmEmailResponse = when  {
        // The whole object, not just the "error" member, goes to the chosen subtype, so every
        // other field reaches it too.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationConfirmEmailErrorResponse::class.java)
        else -> context.deserialize(json, MigrationConfirmEmailSuccessResponse::class.java)
    }
}
