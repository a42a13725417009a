/*
 * Declares the contract of a unidirectional loop for the openSbol hand-off screen. BusinessLogic
 * takes the current State and an incoming Action and returns the next State, an optional Command
 * and an optional one-shot Effect for the view. CommandProcessor runs a Command and turns its
 * outcome into another Action to feed back in. AnalyticsLogger receives state and action pairs.
 */
package ru.evtatia.sdk.auth.openSbol

import android.net.Uri
import ru.evtatia.sdk.march.Command

object OpenSbol {

    /**
     * Each object overrides toString to print only its simple class name, since Kotlin objects
     * otherwise print the class name plus a hash.
     */
    sealed class State {
        object Empty : State() {
            override fun toString(): String = javaClass.simpleName
        }

        object Waiting : State() {
            override fun toString(): String = javaClass.simpleName
        }

        object OpenSbolDialog : State() {
            override fun toString(): String = javaClass.simpleName
        }
    }

    sealed class Action {
        object Open : Action() {
            override fun toString(): String = javaClass.simpleName
        }

        object Cancel : Action() {
            override fun toString(): String = javaClass.simpleName
        }

        object WaitForDeeplink : Action() {
            override fun toString(): String = javaClass.simpleName
        }

        /**
         * Carries the Uri that the activity receives through onNewIntent when the flow returns.
         */
        data class DeeplinkReceived(val data: Uri) : Action()

        object ShowDialog : Action() {
            override fun toString(): String = javaClass.simpleName
        }
    }

    sealed class Effect {
        object Open : Effect() {
            override fun toString(): String = javaClass.simpleName
        }

        /**
         * Its Uri becomes the data of the RESULT_OK Intent handed back to the caller.
         */
        data class FinishWithData(val data: Uri) : Effect()

        object Finish : Effect() {
            override fun toString(): String = javaClass.simpleName
        }
    }

    interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?>

    interface CommandProcessor {
        /**
         * The out projection lets a command typed to any Action subtype be passed here.
         */
        suspend operator fun invoke(command: Command<*, out Action>): Action
    }

    interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }
}
