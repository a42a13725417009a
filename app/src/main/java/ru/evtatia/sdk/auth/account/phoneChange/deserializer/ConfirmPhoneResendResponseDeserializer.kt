/*
 * Chooses between the error and success variants of the resend response when Gson decodes
 * PhoneChangeConfirmPhoneResendResponse, which points here through @JsonAdapter. The key test is
 * the same one the other response deserializers in this package use.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendSuccessResponse

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResendResponse {
        // The choice rests only on an "error" key being present at the top level, whatever its
        // value. Without one, the body is read as a success, and the success class then needs a
        // "process" object.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PhoneChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
