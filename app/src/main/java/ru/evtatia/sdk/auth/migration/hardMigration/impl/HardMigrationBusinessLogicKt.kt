/*
 * Maps a migration result to a business-logic action. A success holding a MigrationSuccessResponse
 * becomes MigrationSuccess with that response's process, and a failure becomes ShowFailure
 * carrying the failure value.
 */
@file:JvmName("HardMigrationBusinessLogicKt")

package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

fun migrationTransform(result: Result<MigrationResponse>): HardMigration.Action {
    return when (result) {
        is Result.Success -> {
            when (val response = result.value) {
                is MigrationSuccessResponse -> HardMigration.Action.MigrationSuccess(response.process)
            }
        }

        is Result.Fail -> HardMigration.Action.ShowFailure(failure = result.value)
    }
}
