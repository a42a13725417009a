/*
 * Picks the concrete ChangeEmailProcess subtype for a JSON object by reading its "step" field,
 * then has the Gson context parse the whole object again as that subtype. Only "step" is read
 * here, so the mapping of every other field lives with the concrete step classes.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.emailChange.model.Step
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailFailure
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess
import java.lang.reflect.Type

/**
 * Custom [JsonDeserializer] for deserialize JSON to [ChangeEmailProcess].
 */
internal class ChangeEmailProcessDeserializer : JsonDeserializer<ChangeEmailProcess> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ChangeEmailProcess {
        // asJsonObject throws if the payload is not a JSON object. A missing "step" member, or a
        // name that matches no Step constant, comes back from Gson as null.
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        // Each listed step maps to exactly one class. A null step, or any step not listed, falls
        // to the else branch and throws UpdateRequiredException.
        return when (step) {
            Step.ENTER_PASSWORD -> context.deserialize(json, ChangeEmailEnterPassword::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, ChangeEmailConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, ChangeEmailConfirmEmail::class.java)
            Step.SET_EMAIL -> context.deserialize(json, ChangeEmailSetEmail::class.java)
            Step.SUCCESS -> context.deserialize(json, ChangeEmailSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangeEmailFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
