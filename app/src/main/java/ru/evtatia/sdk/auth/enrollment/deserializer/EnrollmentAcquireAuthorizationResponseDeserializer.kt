/*
 * Resolves the acquire-authorization reply to EnrollmentAcquireAuthorizationResponse. It inspects
 * the JSON object for an error key and asks the deserialization context to build either the error
 * or the success subtype from the unchanged element.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse

/**
 * Deserializer [EnrollmentAcquireAuthorizationResponse] json representation
 */
internal class EnrollmentAcquireAuthorizationResponseDeserializer : JsonDeserializer<EnrollmentAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentAcquireAuthorizationResponse {

        // Nothing else in the body is checked, so a success reply must never contain an error key,
        // or it will be read as a failure.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentAcquireAuthorizationErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentAcquireAuthorizationSuccessResponse::class.java)
        }
    }
}
