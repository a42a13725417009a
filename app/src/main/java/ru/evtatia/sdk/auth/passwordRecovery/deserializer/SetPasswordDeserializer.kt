/*
 * Gson splits the set-password reply into the error response when the top-level object has an
 * "error" key, and into the success response otherwise. The chosen concrete class is then filled
 * by the context from the same element.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse
import java.lang.reflect.Type

internal class SetPasswordDeserializer : JsonDeserializer<PasswordRecoverySetPasswordResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoverySetPasswordResponse {

        // The branch depends only on whether the key exists, not on its value. A JSON array or
        // primitive payload fails in asJsonObject before any class is chosen.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoverySetPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoverySetPasswordSuccessResponse::class.java)
        }
    }
}
