package payment.spay

import androidx.lifecycle.n
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.Flow

/**
 * A class used to collect flow values with lifecycle.
 */
internal class FlowLifecycleCollector<T>(
    private val owner: HelpersFragment,
    private val minState: v_2,
    private val flow: Flow<T>,
    private val collector: HelpersFragment
) {

    /**
     * A function used to launch flow collection.
     */
    suspend fun run() {
        // run() suspends for as long as owner.n does; the flow and collector are handed to
        // FlowCollectLambda5 with null and 2.
        owner.n(
            minState,
            FlowCollectLambda5(flow, null, collector,2)
        )
    }
}
