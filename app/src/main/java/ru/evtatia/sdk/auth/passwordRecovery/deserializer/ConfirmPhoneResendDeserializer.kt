/*
 * Gson maps a resent phone-confirmation reply to its error class when the object carries an
 * "error" key, and to its success class in every other case. Field mapping is then delegated to
 * the context.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmPhoneResendResponse {

        // The same element is passed on unchanged. The concrete class therefore sees every field
        // of the reply, including the one that chose it, and a non-object payload fails here in
        // asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
