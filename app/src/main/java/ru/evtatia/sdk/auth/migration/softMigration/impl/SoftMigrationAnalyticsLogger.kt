package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.MigrationWhyMigrateScreenBanner
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration

/**
 * The banner event fires once per instance, at construction, not per action.
 */
class SoftMigrationAnalyticsLogger(analyticsLogger: AnalyticsLogger) : SoftMigration.AnalyticsLogger {
    init {
        analyticsLogger.onNewEvent(event = MigrationWhyMigrateScreenBanner)
    }

    override fun invoke(state: SoftMigration.State, action: SoftMigration.Action) {
        // Only the screen event sent from init is logged; actions produce no events.
    }
}
