package ru.evtatia.sdk.auth.phone.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen where the user enters the code sent by SMS to the phone of a process: its states, the
 * actions that move it, and the one-off effects it shows.
 */
object PhoneConfirm {

    sealed class State {
        abstract val confirmCode: String

        /** A wrong code shows as [error] under the field. */
        data class Content(override val confirmCode: String = "", val error: Failure? = null) : State()

        data class Progress(override val confirmCode: String) : State()
    }

    sealed class Action {
        /** The typed code; once it has [length] characters it is sent. */
        data class CodeChanged(
            val input: String,
            val length: Int,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()

        data class ConfirmCode(val code: String, val processType: ProcessType, val processId: String) : Action()

        object Expired : Action()

        /** A new code is asked for. */
        data class Retry(val processType: ProcessType, val processId: String) : Action()

        data class Forgot(val processType: ProcessType, val processId: String) : Action()

        object ShowHelp : Action()

        object RestartProcess : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class ProcessSuccess(val process: Process) : Action()

        /** A new code was sent: the process comes back with its new resend time. */
        data class RetrySuccess(val process: Process) : Action()

        data class ProcessFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()

        object ShowExpireDialog : Effect()

        /** The user asked what to do when no code comes. */
        object ShowHelp : Effect()

        /** The user has no access to the phone any more. */
        data class ShowForgot(val processType: ProcessType, val processId: String) : Effect()

        /** The process moved on (or sent a new code): the host shows the screen of its step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
