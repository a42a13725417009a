/*
 * Runs one of two suspend bodies chosen by caseIndex: index 0 swaps one ClusterBus for another by
 * cancelling the old one's job, and every other index emits a ListResult wrapped in an
 * OrderScreenOutcome.
 */
package app.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import payment.spay.ListResult
import spay.sdk.domain.model.OrderScreenOutcome

class AvailableLayoutBinding(
    private val caseIndex: Int,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector: Any?, argument: Any?): Any? {
        return if (caseIndex == 0) {
            // Cancels the job of the previous value and keeps the newer one.
            val previous = collector as ClusterBus
            previous.scope.job.cancel()
            argument as ClusterBus
        } else {
            // Reached for any index other than 0; a non-ListResult argument fails here with
            // ClassCastException before anything is emitted.
            val paymentMethodListResult = argument as ListResult<Any>
            (collector as FlowCollector<Any?>).emitAll(
                flowOf(
                    OrderScreenOutcome(
                        paymentMethodListResult,
                        null,
                        null
                    )
                )
            )
        }
    }
}
