package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountFailure
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountSuccess
import ru.evtatia.sdk.auth.account.socialAccount.model.Step

/**
 * Reads a [ConnectSocialAccountProcess]: the "step" field picks the subclass, and a step this SDK
 * does not know asks for an update.
 */
internal class ConnectSocialAccountProcessDeserializer : JsonDeserializer<ConnectSocialAccountProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConnectSocialAccountProcess {
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        return when (step) {
            Step.SUCCESS -> context.deserialize(json, ConnectSocialAccountSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ConnectSocialAccountFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
