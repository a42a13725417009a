package ru.evtatia.sdk.auth.login

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/**
 * The login screen where the user enters a phone or an e-mail: its states, the actions that move
 * it, and the one-off effects it shows.
 */
object LoginEnter {

    sealed class State {
        /** What the user typed so far. */
        abstract val value: String

        data class Content(override val value: String = "") : State()

        data class Progress(override val value: String) : State()
    }

    sealed class Action {
        data class LoginChanged(val value: String) : Action()

        data class CheckExpiration(val processId: String, val expireAt: OffsetDateTime) : Action()

        data class Submit(val processId: String) : Action()

        object Expired : Action()

        data class EnterIdentifierSuccess(val process: LoginProcess) : Action()

        data class LoginEnterFailure(val failure: Failure) : Action()

        object RestartProcess : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()

        object ShowExpireDialog : Effect()

        /** The process moved on: the host shows the screen of its next step. */
        data class ShowNextStep(val process: LoginProcess) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }

    interface CommandProcessor : suspend (Command<*, Action>) -> Action
}
