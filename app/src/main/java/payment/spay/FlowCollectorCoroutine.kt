/*
 * Collects the flow in the owner's lifecycle scope and hands each value to the block only while
 * the owner is at least in the given state.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal inline fun <T> Flow<T>.collectFlowWhileLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    crossinline block: (T) -> Unit
) = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        collect {
            block(it)
        }
    }
}
