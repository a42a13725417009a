package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeSuccessResponse

/**
 * Reads the response to the OAuth code of a social account being bound. An "error" key selects the error form; any other object is read as a success.
 */
internal class EnterOauthCodeResponseDeserializer : JsonDeserializer<EnterOauthCodeResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnterOauthCodeResponse = if (json.asJsonObject.has("error")) {
        context.deserialize(json, EnterOauthCodeErrorResponse::class.java)
    } else {
        context.deserialize(json, EnterOauthCodeSuccessResponse::class.java)
    }
}
