/*
 * Reads the set-phone reply as an EnrollmentSetPhoneResponse. An error key in the top-level object
 * selects the error subtype, and its absence selects success. The chosen class is decoded by the
 * context from the unchanged JSON.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse

/**
 * Deserializer [EnrollmentSetPhoneResponse] json representation
 */
internal class SetPhoneResponseDeserializer : JsonDeserializer<EnrollmentSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPhoneResponse {

        // Even an explicit JSON null under error selects the error subtype.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EnrollmentSetPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSetPhoneSuccessResponse::class.java)
        }
    }
}
