/*
 * Declares a suspending contract that runs one command and returns the action it produces.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.march.Command

/**
 * Command executor
 */
interface CommandExecutor<out ACTION : Any, in COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
