/*
 * Result type for acquiring authorization; Gson hands its parsing to
 * AcquireAuthorizationResponseDeserializer instead of reflective field mapping.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.AcquireAuthorizationResponseDeserializer

@JsonAdapter(AcquireAuthorizationResponseDeserializer::class)
sealed class MigrationAcquireAuthorizationResponse
