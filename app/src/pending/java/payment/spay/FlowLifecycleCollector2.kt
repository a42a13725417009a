/*
 * Collects the flow into the ScreenPresenter only while the owner's lifecycle is at least
 * lifecycleState, starting a fresh collection each time it re-enters that state.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class FlowLifecycleCollector2(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val collector: ScreenPresenter
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect(collector)
        }
    }
}
