/*
 * Chooses the error or success class for a set-email response by whether an "error" key exists.
 * The Gson context then parses the unchanged object as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [EmailChangeSetEmailResponse].
 */
internal class SetEmailResponseDeserializer : JsonDeserializer<EmailChangeSetEmailResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EmailChangeSetEmailResponse {
        // The value under "error" is not examined; any object holding the key becomes the error
        // class, and every other object becomes success. asJsonObject throws on non-objects.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, EmailChangeSetEmailErrorResponse::class.java)
        else
            context.deserialize(json, EmailChangeSetEmailSuccessResponse::class.java)
    }
}
