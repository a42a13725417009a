/*
 * Decodes the authorization-acquire reply into its error or success class. The runtime type lets
 * callers tell the outcomes apart with type checks.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationSuccessResponse

class LoginAcquireAuthorizationResponseDeserializer :
        JsonDeserializer<LoginAcquireAuthorizationResponse> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): LoginAcquireAuthorizationResponse {
        // Only the key is tested, not its value, and typeOfT is unused, so the same choice is made
        // whatever type Gson was asked for.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginAcquireAuthorizationErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginAcquireAuthorizationSuccessResponse::class.java)
        }
    }
}
