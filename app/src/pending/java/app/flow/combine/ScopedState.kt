package app.flow.combine

import runtime.MutableState
import runtime.StateScope
import kotlin.coroutines.CoroutineContext

/**
 * Lets a MutableState act as a StateScope: state access is delegated, and the context is the one
 * passed in.
 */
class ScopedState<T>(private val state: MutableState<T>, private val context: CoroutineContext) : StateScope<T>, MutableState<T> by state {

    override val coroutineContext: CoroutineContext
        get() = context
}
