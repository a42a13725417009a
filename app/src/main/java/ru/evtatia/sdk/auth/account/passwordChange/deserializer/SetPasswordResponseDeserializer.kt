/*
 * Maps a set-password reply to PasswordChangeSetPasswordErrorResponse when an "error" key exists,
 * and to the success class otherwise. Gson's context then parses the whole object as that class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordSuccessResponse

internal class SetPasswordResponseDeserializer : JsonDeserializer<PasswordChangeSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeSetPasswordResponse {
        // An "error" member holding JSON null still counts as present here. Input that is not a
        // JSON object throws in asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, PasswordChangeSetPasswordErrorResponse::class.java)
        else
            context.deserialize(json, PasswordChangeSetPasswordSuccessResponse::class.java)
    }
}
