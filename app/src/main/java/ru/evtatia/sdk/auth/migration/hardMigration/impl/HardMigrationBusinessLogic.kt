/*
 * Reducer for the hard-migration screen that maps the current state and an action to a new state
 * plus either a command to run or an effect to show. A Confirm action that has not expired starts
 * a login or enrollment command. That command's result comes back through migrationTransform as
 * MigrationSuccess or ShowFailure. Those actions, like RestartProcess, reset the state to
 * Content() and emit an effect.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.with

internal class HardMigrationBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: HardMigration.AnalyticsLogger?
) : HardMigration.BusinessLogic {
    override fun invoke(
        state: HardMigration.State,
        action: HardMigration.Action
    ): Triple<
        HardMigration.State,
        Command<*, HardMigration.Action>?,
        HardMigration.Effect?
    > {
        // The optional logger sees each state and action pair before it is reduced.
        analyticsLogger?.invoke(state, action)
        return when (state) {
            is HardMigration.State.Content -> {
                when (action) {
                    is HardMigration.Action.Confirm -> {
                        // The offer is accepted only if expireAt is strictly after server time, so
                        // an expireAt equal to the current server time shows the expire dialog and
                        // keeps the state unchanged.
                        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                            // The state becomes Content(true) while the command runs. Any process
                            // type other than LOGIN or ENROLLMENT throws IllegalArgumentException.
                            with(
                                HardMigration.State.Content(true),
                                when (action.processType) {
                                    ProcessType.LOGIN ->
                                        MigrationLoginCommand(action.uid, action.processId, ::migrationTransform)

                                    ProcessType.ENROLLMENT ->
                                        MigrationEnrollmentCommand(action.uid, action.processId, ::migrationTransform)

                                    else -> throw IllegalArgumentException("".plus(this).plus("no command for process "))
                                }
                            )
                        } else with(
                            state,
                            HardMigration.Effect.ShowExpireDialog
                        )
                    }

                    is HardMigration.Action.MigrationSuccess -> with(
                        HardMigration.State.Content(),
                        HardMigration.Effect.ShowNextStep(action.migrationProcess)
                    )

                    is HardMigration.Action.ShowFailure -> with(
                        HardMigration.State.Content(),
                        HardMigration.Effect.ShowFailure(action.failure)
                    )

                    // The result has no command, so no request is sent.
                    HardMigration.Action.RestartProcess -> with(
                        HardMigration.State.Content(),
                        HardMigration.Effect.ResetProcess
                    )
                }
            }
        }
    }
}
