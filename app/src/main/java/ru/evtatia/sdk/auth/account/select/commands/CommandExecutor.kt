/*
 * Contract that runs one command and returns its resulting action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.march.Command

interface CommandExecutor<out ACTION : Any, in COMMAND : Command<*, ACTION>> {

    suspend fun execute(command: COMMAND): ACTION
}
