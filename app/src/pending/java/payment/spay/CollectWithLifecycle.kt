/*
 * Collects a flow on the lifecycle of the given HelpersFragment, restarting collection each time
 * the lifecycle reaches lifecycleState and passing every value to reducer.invoke.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CollectWithLifecycle<T>(
    private val viewModel: HelpersFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<T>,
    private val reducer: HelpersFragment,
) {

    suspend fun collect() {
        viewModel.repeatOnLifecycle(lifecycleState) {
            flow.collect { value ->
                reducer.invoke(value)
            }
        }
    }
}
