/*
 * Selects the error or success reply type for the Yandex-token step by testing the top-level JSON
 * object for an "error" member. Being internal, it is visible only inside this module.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenSuccessResponse

internal class MigrationSetYandexTokenResponseDeserializer : JsonDeserializer<MigrationSetYandexTokenResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationSetYandexTokenResponse = when {
        // The whole element is handed on with a fixed concrete class, so the subtype's fields are
        // bound without this method being re-entered.
        json.asJsonObject.has("error") -> context.deserialize(json, MigrationSetYandexTokenErrorResponse::class.java)
        else -> context.deserialize(json, MigrationSetYandexTokenSuccessResponse::class.java)
    }
}
