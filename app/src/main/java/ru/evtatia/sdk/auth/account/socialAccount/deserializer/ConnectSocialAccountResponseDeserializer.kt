package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountSuccessResponse

/**
 * Reads the response to a request that starts binding a social account. An "error" key selects the error form; any other object is read as a success.
 */
internal class ConnectSocialAccountResponseDeserializer : JsonDeserializer<ConnectSocialAccountResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConnectSocialAccountResponse = if (json.asJsonObject.has("error")) {
        context.deserialize(json, ConnectSocialAccountErrorResponse::class.java)
    } else {
        context.deserialize(json, ConnectSocialAccountSuccessResponse::class.java)
    }
}
