/*
 * Turns an enter-password reply into its error or success class, depending only on whether an
 * "error" key exists. Gson then parses the same object as the chosen type.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordSuccessResponse

internal class EnterPasswordResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeEnterPasswordResponse {
        // Key presence, not value, decides the branch, so {"error": null} still takes it. A
        // non-object input throws in asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, PasswordChangeEnterPasswordErrorResponse::class.java)
        else
            context.deserialize(json, PasswordChangeEnterPasswordSuccessResponse::class.java)
    }
}
