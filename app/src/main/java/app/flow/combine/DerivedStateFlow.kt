/*
 * Presents a plain flow as a StateFlow whose value is recomputed by the producer on every read
 * instead of being cached from emissions. Collectors receive the flow's emissions with consecutive
 * duplicates dropped. replayCache is always a one-element list holding a freshly produced value.
 */
package app.flow.combine

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class DerivedStateFlow<T>(private val flow: Flow<T>, private val producer: () -> T) : StateFlow<T> {

    override val value: T
        get() = producer()

    override val replayCache: List<T>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val job = coroutineContext[Job]
        flow.distinctUntilChanged()
                .collect(collector)
        // Never returns normally; ends only when the collecting job is cancelled
        while (true) {
            job?.ensureActive()
        }
    }
}
