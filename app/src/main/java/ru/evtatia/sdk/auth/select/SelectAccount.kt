package ru.evtatia.sdk.auth.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen where the user picks one of the accounts that a process found, or goes on with a new
 * one: its state, the actions that move it, and the one-off effects it shows.
 */
object SelectAccount {

    sealed class State {
        object Content : State()
    }

    sealed class Action {
        /** The account [login] (its uid) was picked. */
        data class SelectAccount(
            val login: String,
            val processType: ProcessType,
            val processId: String,
            val processStartTime: OffsetDateTime?
        ) : Action()

        data class CreateNewAccount(
            val processId: String,
            val clientId: String?,
            val hasAdditionalScope: Boolean,
            val processType: ProcessType
        ) : Action()

        object RestartProcess : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class ProcessSuccess(val process: Process) : Action()

        data class ProcessFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        object ShowExpireDialog : Effect()

        data class ShowFailure(val failure: Failure) : Effect()

        /** The process moved on: the host shows the screen of its next step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
