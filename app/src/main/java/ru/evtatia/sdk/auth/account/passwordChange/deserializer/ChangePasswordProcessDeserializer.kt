/*
 * Reads the password-change JSON object and builds the ChangePasswordProcess subtype that its
 * "step" field names. The step is decoded first as a Step enum. Gson then parses the whole object
 * again as the matching model class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePasswordEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordFailure
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordSetPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordSuccess
import ru.evtatia.sdk.auth.account.passwordChange.model.Step

internal class ChangePasswordProcessDeserializer : JsonDeserializer<ChangePasswordProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePasswordProcess {
        // Decoding the step through the context lets Gson apply its own enum mapping. If the
        // element is not a JSON object, asJsonObject throws before any branch runs. When "step" is
        // absent Gson yields null, and that null, like any Step value not listed below, reaches
        // the else branch and throws UpdateRequiredException.
        return when (context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)) {
            Step.ENTER_PASSWORD -> context.deserialize(json, ChangePasswordEnterPassword::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, ChangePasswordConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, ChangePasswordConfirmEmail::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, ChangePasswordSetPassword::class.java)
            Step.SUCCESS -> context.deserialize(json, ChangePasswordSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangePasswordFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
