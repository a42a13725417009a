/*
 * Routes a confirm-phone resend reply to its error class when an "error" key is present, and to
 * its success class otherwise. Gson then parses the full object into that class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendSuccessResponse

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneResendResponse {
        // Presence alone decides the branch, so {"error": null} still yields the error type. If
        // the input is not a JSON object, asJsonObject throws before any branch.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, PasswordChangeConfirmPhoneResendErrorResponse::class.java)
        else
            context.deserialize(json, PasswordChangeConfirmPhoneResendSuccessResponse::class.java)
    }
}
