/*
 * Internal Gson adapter for the OAuth-code reply, routing objects with an error member to the
 * error class and the rest to the success class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeSuccessResponse

internal class LoginEnterOauthCodeResponseDeserializer : JsonDeserializer<LoginEnterOauthCodeResponse> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): LoginEnterOauthCodeResponse {
        // Non-object JSON, such as a bare string or array, fails in asJsonObject with
        // IllegalStateException instead of yielding either class.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginEnterOauthCodeErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginEnterOauthCodeSuccessResponse::class.java)
        }
    }
}
