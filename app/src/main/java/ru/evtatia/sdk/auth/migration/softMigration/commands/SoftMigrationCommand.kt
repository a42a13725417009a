/*
 * Command that carries only a transform, which turns the migration result into an action type
 * chosen by the caller.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

class SoftMigrationCommand<ACTION : Any>(override val transform: (Result<MigrationResponse>) -> ACTION) :
    Command<Result<MigrationResponse>, ACTION>
