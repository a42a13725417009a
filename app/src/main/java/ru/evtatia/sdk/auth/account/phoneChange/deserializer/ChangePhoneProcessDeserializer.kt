/*
 * Builds the concrete ChangePhoneProcess subtype for a phone-change process JSON object, picking
 * it by the object's "step" field. The step is decoded first through the same Gson context, so
 * Step's own name mapping decides what matches. The whole object, "step" included, is then handed
 * back to the context and decoded as the chosen class. The nested "process" fields of the success
 * responses in this package are typed ChangePhoneProcess.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePhoneConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneFailure
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess
import ru.evtatia.sdk.auth.account.model.ChangePhoneSetPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneSuccess
import ru.evtatia.sdk.auth.account.phoneChange.model.Step

internal class ChangePhoneProcessDeserializer : JsonDeserializer<ChangePhoneProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePhoneProcess {
        val step = context.deserialize<Step>(
            json.asJsonObject.get("step"),
            Step::class.java
        )

        // Any step not listed here goes to the else branch and raises UpdateRequiredException
        // rather than returning a partial object. This includes a value Step cannot map.
        return when (step) {
            Step.CONFIRM_PHONE -> context.deserialize(json, ChangePhoneConfirmPhone::class.java)
            Step.SET_PHONE -> context.deserialize(json, ChangePhoneSetPhone::class.java)
            Step.SUCCESS -> context.deserialize(json, ChangePhoneSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangePhoneFailure::class.java)
            else -> {
                throw UpdateRequiredException()
            }
        }
    }
}
