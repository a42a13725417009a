/*
 * Maps every login response to LoginSuccessResponse, whatever its content, by giving the same
 * element back to Gson as that concrete class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import java.lang.reflect.Type

internal class LoginResponseDeserializer : JsonDeserializer<LoginResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginResponse {
        return context.deserialize(json, LoginSuccessResponse::class.java)
    }
}
