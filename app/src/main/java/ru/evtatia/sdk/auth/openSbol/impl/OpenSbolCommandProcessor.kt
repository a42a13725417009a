/*
 * Executes no commands: every command passed in makes it throw IllegalStateException through
 * error.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command

class OpenSbolCommandProcessor : OpenSbol.CommandProcessor {

    override suspend fun invoke(command: Command<*, out OpenSbol.Action>): OpenSbol.Action {
        error("can't execute command $command")
    }

}
