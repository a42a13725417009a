/*
 * Gson decides whether a resent email-confirmation reply is an error or a success by checking for
 * an "error" key on the top-level object. It then lets the context build the chosen concrete class
 * from the whole element.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmEmailResendResponse {

        // The context is asked for a concrete subclass rather than the abstract resend response
        // type. The entire object, including the "error" field, is handed to it, so the error
        // class can map that field itself.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
