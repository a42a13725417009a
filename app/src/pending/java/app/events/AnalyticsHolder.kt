/*
 * Process-wide singleton that holds analytics state: a Gson instance, an event queue, and a scope
 * on IoDispatchers.io backed by a supervisor job, so a failing child job does not cancel its
 * siblings.
 */
package app.events

import concurrency.IoDispatchers
import concurrency.ScopedJobHolder
import com.google.gson.Gson
import com.mapbox.common.EventsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import queue.EventQueue

object AnalyticsHolder {
    private val json = Gson()
    private val scope: ScopedJobHolder = SupervisorJob().let { job ->
        ScopedJobHolder(job, CoroutineScope(job + IoDispatchers.io))
    }
    private val eventQueue = EventQueue()

    @Volatile
    private var initialized = false

    private var eventsService: EventsService? = null
}
