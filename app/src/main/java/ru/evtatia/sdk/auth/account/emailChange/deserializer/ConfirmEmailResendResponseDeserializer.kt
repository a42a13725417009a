/*
 * Chooses between the error and success classes of the email resend response, then hands the
 * unchanged JSON to the Gson context to fill the chosen class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeConfirmEmailResendResponse].
 */
internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResendResponse {
        // The test is key presence alone: {"error": ""} or {"error": null} picks the error class,
        // and an object lacking the key picks success. asJsonObject throws on arrays or
        // primitives.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeConfirmEmailResendErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeConfirmEmailResendSuccessResponse::class.java)
    }
}
