/*
 * Fetches the current user through viewModel.analytics.runOnIo and copies its token amount into
 * paramsState.availableToursCount and progressState.tourBalance, turning null into 0.
 */
package app.generation.state

import app.common.result.Failure
import app.common.result.Success
import com.nordator.app.db.data.User

class TokenAmountLoader(private val viewModel: OnDemandMapViewModel, private val onComplete: () -> Unit) {
    suspend fun load() {
        when (val result = viewModel.analytics.runOnIo()) {
            is Success -> {
                (result.value as User).apply {
                    this@TokenAmountLoader.viewModel.paramsState.value =
                        this@TokenAmountLoader.viewModel.paramsState.value.copy(availableToursCount = tokenAmount ?: 0)
                }
                viewModel.progressState.value = viewModel.progressState.value.copy(tourBalance = (result.value as User).tokenAmount ?: 0)
                // onComplete runs only after a successful load; on failure nothing is updated and
                // it is not called.
                onComplete()
            }
            is Failure -> null
        }
    }
}
