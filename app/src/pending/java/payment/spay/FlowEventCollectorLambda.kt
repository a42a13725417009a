/*
 * Sends every item of flow to collector through a FlowEventCollector whose type comes from
 * variant: 0 gives 2, 1 gives 0, and any other value gives 1. invoke suspends until the flow
 * completes.
 */
package payment.spay

import kotlinx.coroutines.flow.Flow

internal class FlowEventCollectorLambda(
    private val flow: Flow<Any?>,
    private val collector: EventReceiver,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        val type = when (variant) {
            0 -> 2
            1 -> 0
            else -> 1
        }

        flow.collect(
            FlowEventCollector(
                collector,
                type,
            ),
        )
    }
}
