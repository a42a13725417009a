/*
 * Decodes a phone-code resend reply as the error type when the top-level object holds an "error"
 * member, and as the success type otherwise.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendSuccessResponse

class MigrationConfirmPhoneResendResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResendResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationConfirmPhoneResendResponse = when {
        // has() looks only at top-level members, so an "error" nested inside another object does
        // not count, and a JSON array or primitive fails in asJsonObject before either branch
        // runs.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationConfirmPhoneResendErrorResponse::class.java)
        else -> context.deserialize(json, MigrationConfirmPhoneResendSuccessResponse::class.java)
    }
}
