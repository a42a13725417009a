package payment.spay

import androidx.lifecycle.n
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.StateFlow

/**
 * A class used to collect state flow values with lifecycle.
 */
internal class StateFlowLifecycleCollector<T>(
    private val owner: BnplOrderFragment,
    private val minState: v_2,
    private val stateFlow: StateFlow<T>,
    private val collector: BnplOrderFragment
) {

    /**
     * A function used to launch state flow collection.
     */
    suspend fun run() {
        // run() suspends for as long as owner.n does; the state flow and collector go to
        // SpayTaskLambda with null and 4.
        owner.n(
            minState,
            SpayTaskLambda(stateFlow, null, collector,4)
        )
    }
}
