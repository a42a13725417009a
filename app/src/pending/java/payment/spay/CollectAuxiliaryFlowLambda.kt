/*
 * Collects a flow while the receiver's lifecycle is at least the given state, passing each value
 * with the given fragment to the presenter.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T : Any> NoMatchingCardsFragment.`collectAuxiliaryFlow`(
    state: Lifecycle.State,
    flow: Flow<T>,
    presenter: BannerViewHolder,
    fragment: NoMatchingCardsFragment
) {
    repeatOnLifecycle(state) {
        flow.collect { value ->
            presenter.present(value, fragment)
        }
    }
}
