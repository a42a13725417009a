/*
 * Turns a login-process JSON object into the concrete LoginProcess subtype for its step. The
 * "step" field is read first as a Step, and the whole object is then handed back to Gson as the
 * model class for that step. Any step without a branch here raises UpdateRequiredException rather
 * than producing a partial object.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.login.model.LoginProcessAcquireAuthorization
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.login.model.Step
import java.lang.reflect.Type

/**
 * Login process JSON deserializer
 *
 */
internal class LoginProcessDeserializer : JsonDeserializer<LoginProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginProcess {
        // json must be a JSON object, because asJsonObject throws otherwise. A missing "step", or
        // a name Gson cannot match to a Step constant, gives null here and so reaches the else
        // branch.
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        return when (step) {
            // The whole object, step field included, is deserialized again as the concrete class,
            // so that class reads its fields from the same level as "step".
            Step.ENTER_IDENTIFIER -> context.deserialize(json, LoginProcessEnterIdentifier::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, LoginProcessConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, LoginProcessConfirmEmail::class.java)
            Step.CHOOSE_ACCOUNT -> context.deserialize(json, LoginProcessChooseAccount::class.java)
            Step.ENTER_PASSWORD -> context.deserialize(json, LoginProcessEnterPassword::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, LoginProcessAcquireAuthorization::class.java)
            Step.LOGIN_FAILURE -> context.deserialize(json, LoginProcessFailure::class.java)
            Step.LOGIN_SUCCESS -> context.deserialize(json, LoginProcessSuccess::class.java)
            Step.ENTER_OAUTH_CODE -> context.deserialize(json, LoginProcessEnterOauthCode::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
