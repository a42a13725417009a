package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * The screen where the user enters the code sent to an e-mail: its states, the actions that move
 * it, and the one-off effects it shows.
 */
object EmailConfirm {

    sealed class State {
        abstract val code: String
        abstract val offersIsChecked: Boolean

        /** The code has its full length: it may be sent. A wrong one shows as [error]. */
        data class Valid(
            override val code: String,
            override val offersIsChecked: Boolean = true,
            val error: ProcessError? = null,
        ) : State()

        data class Invalid(
            override val code: String = "",
            override val offersIsChecked: Boolean = true,
            val error: ProcessError? = null,
            val isLoading: Boolean = false,
        ) : State()

        data class Progress(override val code: String, override val offersIsChecked: Boolean) : State()
    }

    sealed class Action {
        /** The typed code and the length a whole one has. */
        data class CodeChanged(val code: String, val length: Int) : Action()

        data class OffersChecked(val checked: Boolean) : Action()

        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime) : Action()

        data class ConfirmEmail(val processType: ProcessType, val processId: String) : Action()

        object Expired : Action()

        /** A new code is asked for. */
        data class Retry(val processType: ProcessType, val processId: String) : Action()

        /** The user wants to give another address. */
        object ToEmailEntered : Action()

        object ShowHelp : Action()

        data class Forgot(val processType: ProcessType, val processId: String) : Action()

        object RestartProcess : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class ProcessSuccess(val process: Process) : Action()

        data class RetrySuccess(val process: Process) : Action()

        data class ProcessFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()

        object ShowExpireDialog : Effect()

        /** Back to the e-mail screen for another address. */
        object ShowEmailEnter : Effect()

        object ShowHelp : Effect()

        data class ShowForgot(val processType: ProcessType, val processId: String) : Effect()

        /** The process moved on (or sent a new code): the host shows the screen of its step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
