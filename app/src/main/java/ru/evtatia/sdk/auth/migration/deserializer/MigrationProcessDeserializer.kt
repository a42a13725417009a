/*
 * Resolves a migration-process payload to the model for its current step. The "step" member is
 * read first as a Step constant, and that constant alone picks which concrete MigrationProcess
 * class Gson binds the full object into. Steps without a branch end the parse with
 * UpdateRequiredException instead of returning a partial object.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcessAcquireAuthorization
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessFailure
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPassword
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSuccess
import ru.evtatia.sdk.auth.migration.model.Step

class MigrationProcessDeserializer : JsonDeserializer<MigrationProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationProcess {
        // Reading step through the context applies Gson's enum mapping. A missing "step" member
        // yields null here, and a name Gson's enum adapter does not recognise also comes back as
        // null rather than throwing.
        val step = context.deserialize<Step>(json.asJsonObject.get("step"), Step::class.java)

        // Each branch receives the whole object, so the chosen model can hold the step field
        // alongside its own data. A null step, or any Step constant not listed below, falls to
        // else and raises UpdateRequiredException.
        return when (step) {
            Step.SET_PHONE -> context.deserialize<MigrationProcessSetPhone>(json, MigrationProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> context.deserialize<MigrationProcessConfirmPhone>(json, MigrationProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> context.deserialize<MigrationProcessSetPassword>(json, MigrationProcessSetPassword::class.java)
            Step.SET_EMAIL -> context.deserialize<MigrationProcessSetEmail>(json, MigrationProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize<MigrationProcessConfirmEmail>(json, MigrationProcessConfirmEmail::class.java)
            Step.SET_YANDEX_TOKEN -> context.deserialize<MigrationProcessSetYandexToken>(json, MigrationProcessSetYandexToken::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize<MigrationProcessAcquireAuthorization>(json, MigrationProcessAcquireAuthorization::class.java)
            Step.MIGRATION_FAILURE -> context.deserialize<MigrationProcessFailure>(json, MigrationProcessFailure::class.java)
            Step.MIGRATION_SUCCESS -> context.deserialize<MigrationProcessSuccess>(json, MigrationProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
