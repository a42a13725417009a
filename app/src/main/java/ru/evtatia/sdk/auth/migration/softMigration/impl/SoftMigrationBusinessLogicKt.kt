/*
 * Maps a migration result to a screen action: a failure passes its value to SoftMigrationFailure,
 * and a success reads process from the MigrationSuccessResponse for SoftMigrationSuccess.
 */
@file:JvmName("SoftMigrationBusinessLogicKt")

package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration

internal fun transformSoftMigration(result: Result<MigrationResponse>): SoftMigration.Action =
    when (result) {
        is Result.Fail -> SoftMigration.Action.SoftMigrationFailure(result.value)
        is Result.Success -> SoftMigration.Action.SoftMigrationSuccess((result.value as MigrationSuccessResponse).process)
    }
