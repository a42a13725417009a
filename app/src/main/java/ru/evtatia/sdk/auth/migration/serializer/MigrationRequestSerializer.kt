/*
 * Gson serializer for the MigrationRequest base type. It picks the concrete request class from the
 * type tag and hands the object back to the context, so the subclass's own fields are written.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evtatia.sdk.auth.migration.method.MigrationEnrollmentRequest
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest
import java.lang.reflect.Type

internal class MigrationRequestSerializer : JsonSerializer<MigrationRequest> {

    override fun serialize(
        src: MigrationRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when must cover every Type constant, so adding one breaks compilation until a branch
        // is added here. A tag that doesn't match the object's class throws ClassCastException.
        return when (src.type) {
            MigrationRequest.Type.LOGIN -> context.serialize(src as MigrationLoginRequest)
            MigrationRequest.Type.ENROLLMENT -> context.serialize(src as MigrationEnrollmentRequest)
            MigrationRequest.Type.SOFT -> context.serialize(src as MigrationSoffRequest)
        }
    }

}
