/*
 * Adapts a MutableState and a coroutine context into a ProduceStateScope. Value reads and writes
 * are delegated straight to the wrapped state, and the scope reports the supplied context rather
 * than creating its own.
 */
package app.flow.combine

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope as StateScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

class ScopedState<T>(private val state: MutableState<T>, private val context: CoroutineContext) : StateScope<T>, MutableState<T> by state {

    override val coroutineContext: CoroutineContext
        get() = context

    // Suspends until the producing coroutine is cancelled, then runs onDispose.
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
