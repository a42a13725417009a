/*
 * Splits the confirm-phone response into its error or success subclass, according to whether the
 * object carries an "error" key. The sealed PhoneChangeConfirmPhoneResponse binds this class
 * through @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneSuccessResponse

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResponse {
        // The subclasses have no adapter of their own shown here, so the context decodes them by
        // their fields. For example, {"error": {...}} becomes the error variant, and {"process":
        // {...}} becomes the success variant.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PhoneChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneSuccessResponse::class.java)
        }
    }
}
