/*
 * Builds a PasswordChangeConfirmPhoneResponse by checking for an "error" key, then has Gson parse
 * the same object as either the error or the success class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneSuccessResponse

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneResponse {
        // A null value under "error" still takes the error branch, because only the key is tested.
        // A non-object input throws in asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(json, PasswordChangeConfirmPhoneErrorResponse::class.java)
        else
            context.deserialize(json, PasswordChangeConfirmPhoneSuccessResponse::class.java)
    }
}
