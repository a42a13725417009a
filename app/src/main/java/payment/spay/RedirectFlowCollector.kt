/*
 * Collects a redirect flow while redirectActivity's lifecycle is at least state. Items go to
 * secondaryActivity with variant 0, and collection restarts each time the lifecycle re-enters that
 * state. invoke stays suspended until the lifecycle is destroyed.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

internal class RedirectFlowCollector(
    private val redirectActivity: RedirectActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val secondaryActivity: RedirectActivity,
) {
    suspend operator fun invoke() {
        redirectActivity.repeatOnLifecycle(state) {
            collectRedirectFlow(flow, secondaryActivity, 0)
        }
    }
}
