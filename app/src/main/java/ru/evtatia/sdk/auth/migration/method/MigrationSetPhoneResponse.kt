/*
 * Sealed result of setting a phone, built from JSON by the named deserializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetPhoneResponseDeserializer

@JsonAdapter(MigrationSetPhoneResponseDeserializer::class)
internal sealed class MigrationSetPhoneResponse
