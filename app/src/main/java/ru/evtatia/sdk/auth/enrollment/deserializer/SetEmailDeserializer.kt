/*
 * Chooses between the error and success forms of EnrollmentSetEmailResponse by testing the JSON
 * object for an error key. The Gson context then performs the field mapping on the full element.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse

/**
 * Deserializer [EnrollmentSetEmailResponse] json representation
 */
internal class SetEmailDeserializer : JsonDeserializer<EnrollmentSetEmailResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EnrollmentSetEmailResponse {
        // Only presence matters: "error": null still picks the error class, and {} picks success.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentSetEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSetEmailSuccessResponse::class.java)
        }
    }
}
