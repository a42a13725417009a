/*
 * After 1500 ms, runs a ConfirmationHolder's request; any other marker type throws
 * ClassCastException.
 */
package app.payment.ui

import app.payment2.ConfirmationHolder
import app.payment2.PaymentMarker
import kotlinx.coroutines.delay

internal suspend fun DelayedCallback(marker: PaymentMarker) {
    delay(1500)
    (marker as ConfirmationHolder).request.invoke()
}
