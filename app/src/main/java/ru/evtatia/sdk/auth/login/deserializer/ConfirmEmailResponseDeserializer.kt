/*
 * Maps an email-confirmation reply to its error or success class by checking for an error member,
 * with field binding left to the Gson context.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailSuccessResponse

class ConfirmEmailResponseDeserializer : JsonDeserializer<LoginConfirmEmailResponse> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): LoginConfirmEmailResponse {
        // A non-object element such as an array makes asJsonObject throw IllegalStateException
        // before any subtype is chosen.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginConfirmEmailSuccessResponse::class.java)
        }
    }
}
