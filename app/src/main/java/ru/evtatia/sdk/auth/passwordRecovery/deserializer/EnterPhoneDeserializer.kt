/*
 * Gson turns the phone-entry reply into the error response if its top-level object has an "error"
 * key, and into the success response otherwise. The context then does the per-field mapping.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse
import java.lang.reflect.Type

internal class EnterPhoneDeserializer : JsonDeserializer<PasswordRecoveryEnterPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryEnterPhoneResponse {

        // A reply such as {"error": null} still counts as an error because only has() is checked.
        // Only a top-level key counts; an "error" nested deeper does not.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryEnterPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryEnterPhoneSuccessResponse::class.java)
        }
    }
}
