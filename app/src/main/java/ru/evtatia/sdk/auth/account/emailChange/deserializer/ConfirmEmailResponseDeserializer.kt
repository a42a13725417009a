/*
 * Splits an email confirmation response into its error or success class by whether an "error" key
 * exists. The Gson context then parses the full object as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeConfirmEmailResponse].
 */
internal class ConfirmEmailResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EmailChangeConfirmEmailResponse {
        // Any value under "error", even null, selects the error class. An object without that key
        // is always treated as success, and a non-object payload throws from asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeConfirmEmailErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeConfirmEmailSuccessResponse::class.java)
    }
}
