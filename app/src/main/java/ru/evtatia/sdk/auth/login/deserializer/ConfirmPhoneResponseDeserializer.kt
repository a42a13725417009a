/*
 * Resolves a phone-confirmation reply into its error or success class, keyed only on whether the
 * JSON object has an error member.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse

class ConfirmPhoneResponseDeserializer : JsonDeserializer<LoginConfirmPhoneResponse> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): LoginConfirmPhoneResponse {
        // An empty object {} has no error member, so it is bound as a success response.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginConfirmPhoneSuccessResponse::class.java)
        }
    }
}
