/*
 * Decides whether a phone resend response becomes its error or its success class. The choice rests
 * on an "error" key, and the Gson context then parses the same JSON as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeConfirmPhoneResendResponse].
 */
internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneResendResponse> {

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): EmailChangeConfirmPhoneResendResponse {
        // The value under "error" is never inspected, so even an empty or null value means error.
        // Without the key the result is success, and non-object payloads throw from asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeConfirmPhoneResendErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeConfirmPhoneResendSuccessResponse::class.java)
    }
}
