package payment.spay

import kotlinx.coroutines.CoroutineScope

/** The host's coroutine for a list of actions (kind 26): hands the list to the host's model. */
class PaymentHostCoroutine(
    private val fragment: PaymentHostFragment,
    private val items: List<*>,
    private val previous: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel().listActions.value = items
    }
}
