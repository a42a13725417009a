/*
 * Resolves the reply to continuing from the account-suggestion step into
 * EnrollmentSuggestAccountContinueResponse. It looks for a top-level error key and delegates
 * decoding of the entire element to Gson as either the error or the success subtype.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse

/**
 * Deserializer [EnrollmentSuggestAccountContinueResponse] json representation
 */
internal class SuggestAccountContinueResponseDeserializer : JsonDeserializer<EnrollmentSuggestAccountContinueResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSuggestAccountContinueResponse {

        // Key presence alone decides, so success bodies must omit error entirely. A non-object
        // body makes asJsonObject throw.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentSuggestAccountContinueErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSuggestAccountContinueSuccessResponse::class.java)
        }
    }
}
