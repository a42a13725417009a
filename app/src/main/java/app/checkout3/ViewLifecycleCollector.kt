/*
 * Runs StateCollector while the fragment's view is at least STARTED, cancelling it on stop and
 * restarting it on each later start.
 */
package app.checkout3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewLifecycleCollector(
    val fragment: CheckoutPaymentFragment
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateCollector(fragment).collect()
        }
    }
}
