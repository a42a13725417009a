package ru.evtatia.sdk.auth.migration.hardMigration

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/**
 * The migration screen met during a login or an enrollment: the user confirms moving the found
 * older account into the sign-in service.
 */
object HardMigration {

    sealed class State {
        data class Content(val isProgress: Boolean = false) : State()
    }

    sealed class Effect {
        object ShowExpireDialog : Effect()

        data class ShowNextStep(val process: MigrationProcess) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()

        object ResetProcess : Effect()
    }

    sealed class Action {
        data class Confirm(
            val uid: String,
            val processId: String,
            val processType: ProcessType,
            val expireAt: OffsetDateTime
        ) : Action()

        data class MigrationSuccess(val migrationProcess: MigrationProcess) : Action()

        data class ShowFailure(val failure: Failure) : Action()

        object RestartProcess : Action()
    }

    interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?>

    interface CommandProcessor : suspend (Command<*, out Action>) -> Action?

    interface AnalyticsLogger : (State, Action) -> Unit
}
