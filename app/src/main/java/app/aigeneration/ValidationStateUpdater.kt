/*
 * Fetches a token and sets isAuthorized to true only when that fetch returns Success, discarding
 * the token itself.
 */
package app.aigeneration

import result.Success

internal class ValidationStateUpdater(
    private val viewModel: GenerationViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.bookingRepository.fetchToken()
        viewModel.uiState.value = viewModel.uiState.value.copy(isAuthorized = result is Success)
    }
}
