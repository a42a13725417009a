/*
 * Resolves a set-phone response body into PhoneChangeSetPhoneErrorResponse or
 * PhoneChangeSetPhoneSuccessResponse. It uses the same "error"-key rule as the confirm-phone
 * deserializers.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse

internal class SetPhoneResponseDeserializer : JsonDeserializer<PhoneChangeSetPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeSetPhoneResponse {
        // The body is read as a success whenever "error" is absent, so a body that is neither form
        // still reaches the success class. Only a top-level "error" member counts; one nested
        // deeper is ignored.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PhoneChangeSetPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeSetPhoneSuccessResponse::class.java)
        }
    }
}
