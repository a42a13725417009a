/*
 * Splits a phone confirmation response into its error or success class by whether an "error" key
 * exists. The Gson context then parses the whole object as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeConfirmPhoneResponse].
 */
internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EmailChangeConfirmPhoneResponse {
        // Key presence alone decides: {"error": null} gives the error class, and an object without
        // the key gives success. asJsonObject throws if the payload is not a JSON object.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeConfirmPhoneErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeConfirmPhoneSuccessResponse::class.java)
    }
}
