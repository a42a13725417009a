/*
 * Gson splits the phone-confirmation reply into the error response when the top-level object has
 * an "error" key, and into the success response otherwise. The context then maps the fields of the
 * chosen class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmPhoneResponse {

        // Key presence alone decides the branch, so an "error" whose value is null or empty still
        // picks the error response. A JSON array or primitive payload throws in asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmPhoneSuccessResponse::class.java)
        }
    }
}
