package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.migration.deserializer.MigrationProcessDeserializer

/**
 * A migration process as the server returns it; the "step" field picks the subclass.
 */
@JsonAdapter(MigrationProcessDeserializer::class)
sealed class MigrationProcess : Process
