/*
 * Maps a forgot-phone response to either its error or its success class. It decides by whether an
 * "error" key exists, then lets the Gson context parse the unchanged object as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeConfirmPhoneForgotResponse].
 */
internal class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneForgotResponse> {

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): EmailChangeConfirmPhoneForgotResponse {
        // Presence is all that is checked: {"error": null} yields the error class, and an empty
        // object {} yields the success class. asJsonObject throws if the payload is not a JSON
        // object.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeConfirmPhoneForgotErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeConfirmPhoneForgotSuccessResponse::class.java)
    }
}
