/*
 * Produces the response read by the identifier-entry flow. An error member yields the error class,
 * whose error the command executor inspects for retries; otherwise it yields the success class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse

class EnterIdentifierResponseDeserializer: JsonDeserializer<LoginEnterIdentifierResponse> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): LoginEnterIdentifierResponse {
        // The check looks only at the top-level object, so a nested error field does not count.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginEnterIdentifierErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginEnterIdentifierSuccessResponse::class.java)
        }
    }
}
