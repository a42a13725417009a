/*
 * Collects the text-pair flow into the fragment while its lifecycle is at least the given state,
 * restarting collection on each re-entry.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun FraudReviewOtpFragment.collectFlow(
    state: Lifecycle.State,
    flow: Flow<Pair<LocalizedText, LocalizedText>>,
    fragment: FraudReviewOtpFragment
) {
    repeatOnLifecycle(state) {
        flow.collect(fragment)
    }
}
