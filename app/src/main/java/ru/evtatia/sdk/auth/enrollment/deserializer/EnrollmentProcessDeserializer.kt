/*
 * Maps an enrollment process JSON object to the EnrollmentProcess subtype for its current step.
 * The step field is first decoded to a Step through the Gson context. The whole object is then
 * decoded again as the matching concrete class, so each subtype sees every field, step included.
 * Steps that are not listed end in UpdateRequiredException rather than a partial object.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessAcquireAuthorization
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.enrollment.model.Step

/**
 * Deserializer [EnrollmentProcess] json representation
 */
internal class EnrollmentProcessDeserializer : JsonDeserializer<EnrollmentProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentProcess {
        // A missing step key makes get return null, which the context turns into a null Step. A
        // body that is not an object makes asJsonObject throw first.
        return when (context.deserialize<Step>(json.asJsonObject.get("step"), Step::class.java)) {
            // Each of the nine listed constants selects exactly one class. A null result, or any
            // Step not named here, reaches the else branch and throws UpdateRequiredException.
            Step.SET_PHONE -> context.deserialize(json, EnrollmentProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, EnrollmentProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, EnrollmentProcessSetPassword::class.java)
            Step.SUGGEST_ACCOUNT -> context.deserialize(json, EnrollmentProcessSuggestAccount::class.java)
            Step.SET_EMAIL -> context.deserialize(json, EnrollmentProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, EnrollmentProcessConfirmEmail::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, EnrollmentProcessAcquireAuthorization::class.java)
            Step.ENROLLMENT_FAILURE -> context.deserialize(json, EnrollmentProcessFailure::class.java)
            Step.ENROLLMENT_SUCCESS -> context.deserialize(json, EnrollmentProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
