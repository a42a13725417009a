/*
 * Loads the current user, stores their token amount as the available tours count, then calls the
 * completion callback.
 */
package app.aigeneration

import com.nordator.app.db.data.User
import result.Success

internal class TokenAmountLoader(
    private val viewModel: GenerationViewModel,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        (viewModel.inventoryRepository.fetchCurrentUser() as? Success)
            ?.let {
                val tokenAmount = (it.value as User).tokenAmount
                // A null tokenAmount is stored as 0.
                viewModel.uiState.value = viewModel.uiState.value.copy(availableToursCount = tokenAmount ?: 0)
                onComplete()
            }
    }
}
