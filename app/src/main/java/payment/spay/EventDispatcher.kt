/*
 * Holds metric events in pendingEvents while the companion's isReady flag is false; once it is
 * true, each event goes straight to sentryClient.
 */
package payment.spay

import android.content.Context
import java.util.LinkedList

class EventDispatcher(
    val context: Context,
    val storage: Any?,
    val dataContract: PayDataContract,
    val sdkReducer: DeviceUuidProvider
) {
    // Events recorded before the sender is ready
    val pendingEvents: LinkedList<MetricEvent> = LinkedList()

    fun dispatchEvent(event: MetricEvent) {
        if (isReady.not()) {
            pendingEvents.add(event)
            return
        }

        // With sentryClient null, the event is dropped, not queued.
        sentryClient?.invoke(event)
    }

    companion object {
        var isReady = false
        var sentryClient: ((MetricEvent) -> Unit)? = null
    }
}
