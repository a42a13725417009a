/*
 * Holds the uid and process id for a login migration call, plus the transform that turns its
 * MigrationResponse result into an action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

internal class MigrationLoginCommand<out ACTION : Any>(
    val uid: String,
    val processId: String,
    override val transform: (Result<MigrationResponse>) -> ACTION
) : Command<Result<MigrationResponse>, ACTION>
