/*
 * Turns the email-resend JSON reply into one of two concrete response classes, chosen by whether
 * an error key exists, then lets Gson fill in the fields.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendSuccessResponse

class ConfirmEmailResendResponseDeserializer : JsonDeserializer<LoginConfirmEmailResendResponse> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): LoginConfirmEmailResendResponse {
        // typeOfT is ignored. Any object with an error member, null-valued or not, goes to the
        // error class, and every other object goes to the success class.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, LoginConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
