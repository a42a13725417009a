package ru.evtatia.sdk.auth.email.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen where the user enters an e-mail for a sign-in process: its states, the actions that
 * move it, and the one-off effects it shows.
 */
object EmailEnter {

    sealed class State {
        abstract val email: String

        /** [isValid]: the address looks like an e-mail, so it may be sent. */
        data class Content(override val email: String = "", val isValid: Boolean = false) : State()

        data class Progress(override val email: String) : State()
    }

    sealed class Action {
        /** The user typed; the address is checked. */
        data class ChangeEmail(val email: String) : Action()

        data class EmailChanged(val email: String, val isValid: Boolean) : Action()

        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime?) : Action()

        data class SendEmail(val processType: ProcessType, val processId: String) : Action()

        object Expired : Action()

        object RestartProcess : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class ProcessSuccess(val process: Process) : Action()

        data class ProcessFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()

        object ShowExpireDialog : Effect()

        /** The process moved on: the host shows the screen of its next step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
