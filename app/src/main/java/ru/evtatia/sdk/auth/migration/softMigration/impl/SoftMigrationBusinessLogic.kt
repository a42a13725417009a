/*
 * Reducer for the soft migration screen, which has two states. In Content, StartMigration moves to
 * Progress and issues a SoftMigrationCommand whose transform is transformSoftMigration. In
 * Progress, the success or failure action returns to Content with a next-step or failure effect.
 * Any other action in either state goes through just, which keeps the state unchanged.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommand
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

class SoftMigrationBusinessLogic(
    private val analyticsLogger: SoftMigration.AnalyticsLogger?
) : SoftMigration.BusinessLogic {

    @Suppress("LongLine")
    override fun invoke(state: SoftMigration.State, action: SoftMigration.Action): Triple<SoftMigration.State, Command<*, SoftMigration.Action>?, SoftMigration.Effect?> {

        // Runs before the state switch, so the logger sees every incoming action, including those
        // that leave the state unchanged.
        analyticsLogger?.invoke(state, action)

        return when (state) {
            is SoftMigration.State.Content -> when (action) {
                is SoftMigration.Action.StartMigration -> with(
                    SoftMigration.State.Progress,
                    SoftMigrationCommand(::transformSoftMigration)
                )

                else -> just(state)
            }

            is SoftMigration.State.Progress -> when (action) {
                is SoftMigration.Action.SoftMigrationSuccess -> with(
                    SoftMigration.State.Content,
                    SoftMigration.Effect.ShowNextStep(action.process)
                )

                is SoftMigration.Action.SoftMigrationFailure -> with(
                    SoftMigration.State.Content,
                    SoftMigration.Effect.ShowFailure(action.failure)
                )

                else -> just(state)
            }
        }
    }
}
