/*
 * Runs the identifier screen's commands by passing each one to the executor; only
 * EnterIdentifierCommand is accepted.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.commands.CommandExecutor
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.march.Command

internal class LoginEnterCommandProcessor(
    private val executor: CommandExecutor<LoginEnter.Action, EnterIdentifierCommand<LoginEnter.Action>>
) : LoginEnter.CommandProcessor {

    override suspend fun invoke(command: Command<*, LoginEnter.Action>): LoginEnter.Action {
        // Any other command fails with IllegalStateException naming it.
        check(command is EnterIdentifierCommand<*>) {
            "can't execute command $command"
        }
        // The cast only narrows the type argument, which the check above cannot test at runtime.
        @Suppress("UNCHECKED_CAST")
        return executor.execute(command as EnterIdentifierCommand<LoginEnter.Action>)
    }

}
