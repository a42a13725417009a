package ru.evtatia.sdk.auth.analytics

/**
 * The host application's analytics, handed to the SDK: it is told of each event the SDK's screens
 * report.
 */
interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}

/**
 * An event of the SDK's screens, by its name.
 */
sealed class AnalyticsEvent(val name: String)

/** The migration screen opened from a product's banner. */
object MigrationWhyMigrateScreenBanner : AnalyticsEvent("migration_why_migrate_screen_banner")

/** The migration screen opened during sign-in. */
object MigrationWhyMigrateScreenAuthorization : AnalyticsEvent("migration_why_migrate_screen_authorization")
