/*
 * Picks the concrete email-resend reply type for Gson: an object with a top-level "error" member
 * becomes the error response, and anything else becomes the success response.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendSuccessResponse

class MigrationConfirmEmailResendResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResendResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationConfirmEmailResendResponse = when {
        // Passing the concrete class rather than typeOfT lets Gson bind the chosen subtype's
        // fields instead of calling back into this same method for the base type.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationConfirmEmailResendErrorResponse::class.java)
        else -> context.deserialize(json, MigrationConfirmEmailResendSuccessResponse::class.java)
    }
}
