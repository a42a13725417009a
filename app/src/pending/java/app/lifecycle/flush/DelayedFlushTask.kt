/*
 * Suspends for the configured delay and then flushes the uploader session on the main thread.
 * While it waits, it raises the geoCache and controller flags.
 */
package app.lifecycle.flush

import app.setup.ServiceLocator
import app.media2.TimerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedFlushTask(private val observer: StopFlushObserver) {
    /**
     * A positive delay is consumed once: TimerConfig.delay is reset to 0, so later runs flush at
     * once.
     */
    suspend fun run() {if (TimerConfig.delay > 0) {
            if (ServiceLocator.instance == null) {
                ServiceLocator.instance = ServiceLocator()
            }
            ServiceLocator.instance!!.geoCache.flushing = true

        observer.controller.flushPending = true
                delay(TimerConfig.delay)
        TimerConfig.delay = 0
        observer.controller.flushPending = false

            if (ServiceLocator.instance == null) {
                ServiceLocator.instance = ServiceLocator()
            }
            ServiceLocator.instance!!.geoCache.flushing = false
        }
        
        // The flush runs whether or not a delay happened.
        withContext(Dispatchers.Main) {
    FlushSessionAction.invoke(this)
}
    }
}
