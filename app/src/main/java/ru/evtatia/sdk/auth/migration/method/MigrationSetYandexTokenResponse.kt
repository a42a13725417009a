/*
 * Sealed result of sending a Yandex token; the named deserializer turns JSON into one of its
 * subclasses.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetYandexTokenResponseDeserializer

@JsonAdapter(MigrationSetYandexTokenResponseDeserializer::class)
internal sealed class MigrationSetYandexTokenResponse
