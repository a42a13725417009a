/*
 * Gson serializer for MigrationSetPhoneRequest. It chooses the raw or suggestion subclass from the
 * InputType tag and lets the context serialize that concrete object.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType
import java.lang.reflect.Type

internal class MigrationSetPhoneRequestSerializer: JsonSerializer<MigrationSetPhoneRequest> {
    override fun serialize(
        src: MigrationSetPhoneRequest,
        typeOfSrc: Type, context: JsonSerializationContext
    ): JsonElement {
        // The when covers every InputType value, so adding a constant forces a branch here. A
        // mismatched tag and class throws ClassCastException at the cast.
        return when (src.type) {
            InputType.RAW -> context.serialize(src as MigrationSetPhoneRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetPhoneSuggestionRequest)
        }
    }
}
