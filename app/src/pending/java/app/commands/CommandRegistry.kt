package app.commands

import app.auth2.CompositeHelper
import java.util.LinkedHashSet

abstract class CommandRegistry {

    companion object {
        val commandSet: CompositeHelper = CompositeHelper(7)

        /**
         * Returns every registered command when the argument is exactly "help", otherwise an empty
         * list.
         */
        fun findHelpCommands(command: String): ArrayList<Command> {
            val commands = (commandSet.items as LinkedHashSet<*>).map { it as Command }
            return ArrayList(commands.filter { command == "help" })
        }
    }

}
