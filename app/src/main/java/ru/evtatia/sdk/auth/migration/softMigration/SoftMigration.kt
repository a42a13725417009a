/*
 * Defines the soft migration flow as its states, incoming actions and one-off effects. A
 * business-logic function turns the current state and an action into the next state, plus an
 * optional command and an optional effect. A command processor runs that command and may return an
 * action.
 */
package ru.evtatia.sdk.auth.migration.softMigration

import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

object SoftMigration {

    sealed class State {

        /**
         * The toString overrides give these objects readable names instead of the default
         * class-and-hash text.
         */
        object Progress : State() {
            override fun toString() = "Progress"
        }

        object Content : State() {
            override fun toString() = "Content"
        }
    }

    sealed class Effect {

        data class ShowNextStep(val process: MigrationProcess) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()
    }

    sealed class Action {

        object StartMigration : Action() {
            override fun toString() = "StartMigration"
        }

        data class SoftMigrationSuccess(val process: MigrationProcess) : Action()

        data class SoftMigrationFailure(val failure: Failure) : Action()
    }

    interface BusinessLogic: (State, Action)-> Triple<State, Command<*, Action>?, Effect?>

    /**
     * Suspending, so a command can run asynchronous work. A null result feeds no action back.
     */
    interface CommandProcessor: suspend (Command<*, out Action>) -> Action?

    interface AnalyticsLogger: (State, Action)-> Unit
}
