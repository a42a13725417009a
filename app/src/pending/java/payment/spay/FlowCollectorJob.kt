/*
 * Collects the StateFlow into a StateValueCollector, passing 1 when type is 0 and 0 for any other
 * type.
 */
package payment.spay

import kotlinx.coroutines.flow.StateFlow

internal class FlowCollectorJob(
    private val flow: StateFlow<*>,
    private val collector: ValueCollectorHost,
    private val type: Int
) {

    suspend fun execute() {
        flow.collect(StateValueCollector(collector, if (type == 0) 1 else 0))
    }
}
