/*
 * Turns a confirm-email JSON body into one of two EnrollmentConfirmEmailResponse subtypes. It
 * picks the error or success class by whether the object has an error key, then hands the whole
 * body to the Gson context to map the fields.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse

/**
 * Deserializer [EnrollmentConfirmEmailResponse] json representation
 */
internal class ConfirmEmailDeserializer : JsonDeserializer<EnrollmentConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResponse {

        // Only the key's presence counts, so "error": null still selects the error type. A body
        // that is not a JSON object makes asJsonObject throw.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmEmailSuccessResponse::class.java)
        }
    }
}
