/*
 * Gson maps every password-recovery reply to the success response through the context. Unlike the
 * sibling deserializers, it does not look for an "error" key, so the payload's fields alone decide
 * what the success object holds.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse
import java.lang.reflect.Type

internal class PasswordRecoveryResponseDeserializer : JsonDeserializer<PasswordRecoveryResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryResponse {
        return context.deserialize(json, PasswordRecoverySuccessResponse::class.java)
    }
}
