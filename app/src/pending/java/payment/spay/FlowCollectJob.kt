/*
 * Collects flowA with a FlowCollectorAction built from 13, flowB and flowC, suspending until
 * collection ends.
 */
package payment.spay

import collectors.FlowCollectorAction
import kotlinx.coroutines.flow.Flow

class FlowCollectJob(
    private val flowA: Flow<*>,
    private val flowB: BannerViewHolder,
    private val flowC: NoMatchingCardsFragment
) {

    suspend fun collectFlow() {
        flowA.collect(FlowCollectorAction(13, flowB, flowC))
    }
}
