package ru.evtatia.sdk.two_fa.analytics

/** The host application's analytics, told of each event the second factor's screens report. */
interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}

/** An event of the second factor's screens, by its name. */
sealed class AnalyticsEvent(val name: String)

/** The phone call's code screen opened. */
object RegistrationEnterCallCode : AnalyticsEvent("registration_enter_call_code")
