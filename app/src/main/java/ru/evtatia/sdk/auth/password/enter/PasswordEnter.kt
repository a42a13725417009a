package ru.evtatia.sdk.auth.password.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen where the user enters the password of the account a process found: its states, the
 * actions that move it, and the one-off effects it shows.
 */
object PasswordEnter {

    sealed class State {
        abstract val password: String

        /** A wrong password shows as [error] under the field. */
        data class Content(override val password: String = "", val error: Failure? = null) : State()

        data class Progress(override val password: String) : State()
    }

    sealed class Action {
        data class PasswordChanged(val password: String) : Action()

        data class CheckExpiration(
            val password: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()

        data class EnterPassword(val password: String, val processType: ProcessType, val processId: String) : Action()

        object Expired : Action()

        object PasswordRecovery : Action()

        object RestartProcess : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class ProcessSuccess(val process: Process) : Action()

        data class ProcessFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()

        object ShowExpireDialog : Effect()

        /** The service asks the user to write to its support. */
        object SendEmail : Effect()

        /** The process moved on: the host shows the screen of its next step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The user forgot the password: the host starts its recovery. */
        object ShowPasswordRecovery : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
