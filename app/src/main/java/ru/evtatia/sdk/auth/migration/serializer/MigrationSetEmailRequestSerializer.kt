/*
 * Gson serializer for MigrationSetEmailRequest. It reads the InputType tag and delegates to the
 * context with the matching raw or suggestion subclass, so that class's fields are serialized.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType
import java.lang.reflect.Type

internal class MigrationSetEmailRequestSerializer: JsonSerializer<MigrationSetEmailRequest> {
    override fun serialize(
        src: MigrationSetEmailRequest,
        typeOfSrc: Type, context: JsonSerializationContext
    ): JsonElement {
        // The when covers every InputType value, so a new constant needs a branch here. A request
        // whose tag disagrees with its class fails the cast with ClassCastException.
        return when (src.type) {
            InputType.RAW -> context.serialize(src as MigrationSetEmailRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetEmailSuggestionRequest)
        }
    }
}
