/*
 * Builds a suspend lambda that, when called, resets the processor's bonus flags inside a flow and
 * waits for collection to finish.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun collect(
    ref: PaymentProcessor,
    config: BonusesRequest,
    context: CoroutineDispatcher
): suspend () -> Unit = {
    flow<Unit> {
        // Runs on the given dispatcher, because of flowOn.
        PaymentProcessor.resetBonusesFlags(ref)
    }.flowOn(context).collect()
}
