/*
 * Decodes the response to a confirm-email resend into EnrollmentConfirmEmailResendResponse. It
 * checks for a top-level error key and delegates to Gson for either the error or the success
 * subtype, with the complete JSON tree.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendSuccessResponse

/**
 * Deserializer [EnrollmentConfirmEmailResendResponse] json representation
 */
internal class ConfirmEmailResendDeserializer : JsonDeserializer<EnrollmentConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResendResponse {

        // Presence of the key decides the branch, whatever its value. A body holding both error
        // and success fields is read as the error subtype.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
