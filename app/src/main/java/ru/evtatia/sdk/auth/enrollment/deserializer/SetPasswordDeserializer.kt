/*
 * Decodes the set-password reply into EnrollmentSetPasswordResponse. If the top-level object has
 * an error key, it becomes the error subtype, and otherwise the success subtype, with Gson filling
 * the fields from the same tree.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse

/**
 * Deserializer [EnrollmentSetPasswordResponse] json representation
 */
internal class SetPasswordDeserializer : JsonDeserializer<EnrollmentSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPasswordResponse {
        // The branch ignores the error value and all other keys. Non-object input throws in
        // asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentSetPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSetPasswordSuccessResponse::class.java)
        }
    }
}
