/*
 * Sends the registration call-code screen event to the wrapped AnalyticsLogger only when the phone
 * call flow is in Init and receives SendAnalyticsForScreen; every other state and action pair is
 * ignored.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.analytics.RegistrationEnterCallCode
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

class PhoneCallAnalyticsLogger(
    private val analyticsLogger: AnalyticsLogger
) : PhoneCall.AnalyticsLogger {

    override fun invoke(state: PhoneCall.State, action: PhoneCall.Action) {
        when (state) {
            is PhoneCall.State.Init -> handleInitState(action)
            else -> Unit
        }
    }

    private fun handleInitState(action: PhoneCall.Action) {
        when (action) {
            is PhoneCall.Action.SendAnalyticsForScreen -> {
                // Nothing here deduplicates, so each matching action logs the event again.
                analyticsLogger.onNewEvent(RegistrationEnterCallCode)
            }
            else -> Unit
        }
    }
}
