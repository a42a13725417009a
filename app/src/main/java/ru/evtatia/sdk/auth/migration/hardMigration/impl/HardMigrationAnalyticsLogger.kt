/*
 * Sends the MigrationWhyMigrateScreenAuthorization event once, when the instance is built, and
 * does nothing on each later state and action call.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.MigrationWhyMigrateScreenAuthorization
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration

internal class HardMigrationAnalyticsLogger(
    analyticsLogger: AnalyticsLogger
) : HardMigration.AnalyticsLogger {
    init {
        analyticsLogger.onNewEvent(MigrationWhyMigrateScreenAuthorization)
    }

    override fun invoke(state: HardMigration.State, action: HardMigration.Action) {
    }
}
