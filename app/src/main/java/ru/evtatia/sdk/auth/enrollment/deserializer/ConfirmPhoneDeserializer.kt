/*
 * Picks the concrete EnrollmentConfirmPhoneResponse for a confirm-phone reply. An object carrying
 * an error key becomes the error subtype and anything else the success subtype, both filled in by
 * the Gson context from the same element.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse

/**
 * Deserializer [EnrollmentConfirmPhoneResponse] json representation
 */
internal class ConfirmPhoneDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResponse {

        // Non-object input such as an array or primitive fails in asJsonObject before any subtype
        // is chosen.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmPhoneSuccessResponse::class.java)
        }
    }
}
