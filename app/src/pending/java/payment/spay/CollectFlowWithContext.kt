/*
 * Collects a flow each time the lifecycle reaches the given state, handing every value and the
 * context to the presenter.
 */
package payment.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T : Any> FlowViewModel.collectWithContext(
    state: Lifecycle.State,
    flow: Flow<T>,
    presenter: ScreenPresenter,
    context: Context
) {
    repeatOnLifecycle(state) {
        flow.collect {
            presenter.present(it, context)
        }
    }
}
