package app.flow.combine

import app.coroutines.FlowEmitter
import runtime.StateScope
import kotlinx.coroutines.flow.StateFlow

class CollectLambda<T>(private val flow: StateFlow<T>) {
    /**
     * Sends every value of flow into the given state scope through FlowEmitter.
     */
    suspend operator fun invoke(stateValue: StateScope<T?>) {
        flow.collect(FlowEmitter(stateValue, 12))
    }
}
