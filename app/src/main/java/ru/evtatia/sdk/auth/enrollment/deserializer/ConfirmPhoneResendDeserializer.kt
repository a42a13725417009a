/*
 * Converts the confirm-phone resend reply into its sealed response type. It looks only at whether
 * an error key exists at the top level, then lets Gson map the same JSON tree onto the error or
 * the success class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse

/**
 * Deserializer [EnrollmentConfirmPhoneResendResponse] json representation
 */
internal class ConfirmPhoneResendDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResendResponse {

        // A JSON null value under error still counts as present and routes to the error class. An
        // empty object {} has no key and yields the success class.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
