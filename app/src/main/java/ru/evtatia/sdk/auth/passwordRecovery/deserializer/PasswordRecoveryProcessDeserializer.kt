/*
 * Gson turns a password-recovery process object into the model class for its current step. The
 * "step" field is read first as a Step value. The whole object, step included, is then
 * deserialized again as the class tied to that step, so each step class maps its own extra fields.
 * A step with no branch ends parsing with UpdateRequiredException rather than a partially built
 * object.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessEnterPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSetPassword
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.passwordRecovery.model.Step
import java.lang.reflect.Type

class PasswordRecoveryProcessDeserializer : JsonDeserializer<PasswordRecoveryProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryProcess {
        // The step is read through the context, so whatever Step mapping Gson holds is applied. If
        // the field is absent, the lookup yields null and so does this call. A payload that is not
        // an object throws in asJsonObject.
        val userStep = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        // Seven steps have branches. Any other result, null included, falls to else and throws
        // UpdateRequiredException, for instance a step value that the Step mapping cannot turn
        // into one of the seven.
        return when (userStep) {
            Step.ENTER_PHONE -> {
                context.deserialize(json, PasswordRecoveryProcessEnterPhone::class.java)
            }
            Step.CHOOSE_ACCOUNT -> {
                context.deserialize(json, PasswordRecoveryProcessChooseAccount::class.java)
            }
            Step.CONFIRM_PHONE -> {
                context.deserialize(json, PasswordRecoveryProcessConfirmPhone::class.java)
            }
            Step.CONFIRM_EMAIL -> {
                context.deserialize(json, PasswordRecoveryProcessConfirmEmail::class.java)
            }
            Step.SET_PASSWORD -> {
                context.deserialize(json, PasswordRecoveryProcessSetPassword::class.java)
            }
            Step.FAILURE -> {
                context.deserialize(json, PasswordRecoveryProcessFailure::class.java)
            }
            Step.SUCCESS -> {
                context.deserialize(json, PasswordRecoveryProcessSuccess::class.java)
            }
            else -> throw UpdateRequiredException()
        }
    }
}
