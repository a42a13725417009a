/*
 * Gson turns the email-confirmation reply into one of two forms. An object with an "error" key
 * becomes the error response, and any other object becomes the success response. Both are filled
 * in by Gson's own mapping through the context.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmEmailResponse {

        // Only the presence of the key is tested, so "error": null still selects the error type. A
        // payload that is not a JSON object makes asJsonObject throw before either branch runs.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmEmailSuccessResponse::class.java)
        }
    }
}
