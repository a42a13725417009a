/*
 * Gson deserializer for the choose-account reply: it picks the error or success subtype from the
 * JSON shape and leaves field binding to Gson.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse

class ChooseAccountResponseDeserializer: JsonDeserializer<LoginChooseAccountResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginChooseAccountResponse {
        // The presence of the key decides, even when its value is null. A JSON body that is not an
        // object makes asJsonObject throw.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginChooseAccountErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginChooseAccountSuccessResponse::class.java)
        }
    }
}
