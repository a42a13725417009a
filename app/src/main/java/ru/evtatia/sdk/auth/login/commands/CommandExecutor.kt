/*
 * Declares a suspending runner that turns a command into its resulting action.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.march.Command

interface CommandExecutor <ACTION, COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
