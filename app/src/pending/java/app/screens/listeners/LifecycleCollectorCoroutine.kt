/*
 * Collects the countdown events through FlowCollectorCoroutine each time the fragment's view
 * lifecycle reaches STARTED. Collection is cancelled when the lifecycle drops below STARTED.
 */
package app.screens.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleCollectorCoroutine(val fragment: CheckoutState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FlowCollectorCoroutine(fragment))
    }
}
