package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountFailure
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountSuccess
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.Step
import ru.evtatia.sdk.auth.account.socialAccount.model.VkOauthCodeParameters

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
            // The other service's code is asked for: its parameters are read by the service named.
            Step.ENTER_OAUTH_CODE -> json.asJsonObject.let { process ->
                val service = context.deserialize<OauthServiceProvider>(process["oauthService"], OauthServiceProvider::class.java)
                val parameters = when (service) {
                    OauthServiceProvider.SBER -> SberOauthCodeParameters::class.java
                    OauthServiceProvider.ESIA -> EsiaOauthCodeParameters::class.java
                    OauthServiceProvider.VK -> VkOauthCodeParameters::class.java
                    else -> null
                }
                ConnectSocialAccountEnterOAuthCode(
                    process["id"].asString,
                    context.deserialize(process["expireAt"], OffsetDateTime::class.java),
                    process["addToBackStack"]?.asBoolean ?: false,
                    service,
                    parameters?.let { type -> process["oauthCodeParameters"]?.let { context.deserialize<Parcelable>(it, type) } },
                )
            }
            else -> throw UpdateRequiredException()
        }
    }
}
