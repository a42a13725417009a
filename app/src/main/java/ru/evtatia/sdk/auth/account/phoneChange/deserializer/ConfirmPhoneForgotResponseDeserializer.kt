/*
 * Decodes the body of the forgot step of phone confirmation as an error or success variant. The
 * only test is whether the top-level object has an "error" key.
 * PhoneChangeConfirmPhoneForgotResponse names this class in its @JsonAdapter, so Gson runs it
 * whenever that sealed type is requested.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotSuccessResponse

internal class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneForgotResponse {
        // has() checks only that the key exists, so {"error": null} still takes the error branch.
        // A body that is not a JSON object makes asJsonObject throw.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PhoneChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }
}
