/*
 * Routes commands from the soft migration reducer to the executor; SoftMigrationCommand is the
 * only command type it accepts.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.CommandExecutor
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommand
import ru.evtatia.sdk.march.Command

class SoftMigrationCommandProcessor(
    private val softMigrationCommandExecutor: CommandExecutor<SoftMigration.Action, SoftMigrationCommand<SoftMigration.Action>>
) : SoftMigration.CommandProcessor {
    override suspend fun invoke(command: Command<*, SoftMigration.Action>): SoftMigration.Action {
        return when (command) {
            is SoftMigrationCommand<*> -> softMigrationCommandExecutor.execute(command as SoftMigrationCommand<SoftMigration.Action>)
            else -> error("can't execute command $command")
        }
    }
}
