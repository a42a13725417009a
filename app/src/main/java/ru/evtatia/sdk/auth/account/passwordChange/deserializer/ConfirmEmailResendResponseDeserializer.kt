/*
 * Maps a confirm-email resend reply to its error or success class, depending on whether an "error"
 * key exists. The whole object is then passed back to the Gson context, which parses it as the
 * chosen type.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendSuccessResponse

internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailResendResponse {
        // A JSON null stored under "error" still counts as present and gives the error class. A
        // non-object element throws in asJsonObject before either class is tried.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, PasswordChangeConfirmEmailResendErrorResponse::class.java)
        else
            context.deserialize(json, PasswordChangeConfirmEmailResendSuccessResponse::class.java)
    }
}
