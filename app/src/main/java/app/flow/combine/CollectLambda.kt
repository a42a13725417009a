package app.flow.combine

import androidx.compose.runtime.ProduceStateScope as StateScope
import kotlinx.coroutines.flow.StateFlow

class CollectLambda<T>(private val flow: StateFlow<T>) {
    /**
     * Sends every value of flow into the given state scope (FlowEmitter's case 12: the value is set).
     */
    suspend operator fun invoke(stateValue: StateScope<T?>) {
        flow.collect { stateValue.value = it }
    }
}
