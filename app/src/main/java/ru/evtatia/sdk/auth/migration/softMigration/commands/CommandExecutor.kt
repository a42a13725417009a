/*
 * Suspending contract that runs one command and returns the action it yields.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.march.Command

interface CommandExecutor<ACTION : Any, COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
