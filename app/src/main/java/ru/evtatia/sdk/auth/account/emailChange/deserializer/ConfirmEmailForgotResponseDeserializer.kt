/*
 * Turns a forgot-email response into its error or success variant by checking for an "error" key.
 * It then has the Gson context parse the full object as the chosen class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeConfirmEmailForgotResponse].
 */
internal class ConfirmEmailForgotResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailForgotResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailForgotResponse {
        // Only the key's presence counts, not its value. {"error": null} still gives the error
        // variant, while {} gives the success variant. A non-object payload throws from
        // asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeConfirmEmailForgotErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeConfirmEmailForgotSuccessResponse::class.java)
    }
}
