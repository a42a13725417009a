/*
 * Maps code to a source value (0 to 5, 1 to 0, 2 to 2, anything else to 3) and collects the flow
 * into a BnplStateCollector for collector.
 */
package payment.spay

import kotlinx.coroutines.flow.Flow

class FlowCollectLambda4(
    private val flow: Flow<*>,
    private val collector: BnplOrderFragment2,
    private val code: Int
) {
    suspend fun run() {
        val source = when (code) {
            0 -> 5
            1 -> 0
            2 -> 2
            else -> 3
        }

        flow.collect(BnplStateCollector(collector, source))
    }
}
