package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

internal fun collect(
    ref: PaymentProcessor,
    config: BonusesRequest,
    context: CoroutineDispatcher
): suspend () -> Unit = {
    flow<Unit> {
        PaymentProcessor.resetBonusesFlags(ref)
    }
}
