/*
 * Picks the concrete PasswordChangeEnterPasswordForgotResponse class from whether the JSON object
 * contains an "error" key. The unchanged object is then handed back to Gson to be parsed as that
 * class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotSuccessResponse

internal class EnterPasswordForgotResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordForgotResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeEnterPasswordForgotResponse {
        // Only the key is tested, so {"error": null} still gives the error class. An array or
        // primitive makes asJsonObject throw before either branch runs.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, PasswordChangeEnterPasswordForgotErrorResponse::class.java)
        else
            context.deserialize(json, PasswordChangeEnterPasswordForgotSuccessResponse::class.java)
    }
}
