package ru.evtatia.sdk.auth.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import java.lang.reflect.Type

/**
 * Reads a [ProcessError]: its "type" field names the error, and the rest of the object holds that
 * error's fields. An error type this SDK does not know asks for an update.
 */
internal class ProcessErrorDeserializer : JsonDeserializer<ProcessError> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProcessError = when (json.asJsonObject["type"]?.asString) {
        "ProcessingRequest" -> context.deserialize(json, ErrorProcessingRequest::class.java)
        "InvalidPassword" -> context.deserialize(json, ErrorInvalidPassword::class.java)
        "InvalidPasswordOrAccount" -> context.deserialize(json, ErrorInvalidPasswordOrAccount::class.java)
        "InvalidSecret" -> context.deserialize(json, ErrorInvalidSecret::class.java)
        "ContactTechnicalSupport" -> ErrorContactTechnicalSupport
        "AccountNotFound" -> ErrorAccountNotFound
        "OauthAccountNotConnected" -> context.deserialize(json, ErrorOauthAccountNotConnected::class.java)
        "ProcessExpired" -> RegistrationProcessError.ProcessExpired
        else -> throw UpdateRequiredException()
    }
}
