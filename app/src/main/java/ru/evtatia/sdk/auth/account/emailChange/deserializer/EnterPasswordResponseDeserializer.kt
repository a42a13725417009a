/*
 * Routes a password step response to its error or its success class by checking for an "error"
 * key. It then has the Gson context parse the full object as the chosen class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeEnterPasswordResponse].
 */
internal class EnterPasswordResponseDeserializer : JsonDeserializer<EmailChangeEnterPasswordResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EmailChangeEnterPasswordResponse {
        // Only whether the key exists matters, so {"error": null} still selects the error class,
        // while {} selects success. A payload that is not a JSON object throws from asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeEnterPasswordErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeEnterPasswordSuccessResponse::class.java)
    }
}
