/*
 * Collects an integer flow with a DispatchingCollector built from the view holder and context,
 * suspending until the flow completes.
 */
package payment.spay

import android.content.Context
import kotlinx.coroutines.flow.Flow

class CollectFlowLambda(
    private val flow: Flow<Int>,
    private val dataStore: OrderSumViewHolder,
    private val context: Context
) {
    suspend fun run() =flow.collect(
        FlowCollectors.DispatchingCollector(
            18,
            dataStore,
            context
        )
    )

}
