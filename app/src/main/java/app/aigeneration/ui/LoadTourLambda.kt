package app.aigeneration.ui

import app.repository.fetchAuthorLambda
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the author by nickname off the main thread, then publishes either the author
 * or the error message; loading state is left untouched here.
 */
class LoadTourLambda(
    private val viewModel: AIGenerationViewModel,
    private val tourId: String?
) {
    suspend operator fun invoke() {
        when (val authorLiveData = withContext(Dispatchers.IO) {
            fetchAuthorLambda(viewModel.authorRepository, tourId ?: "")
        }) {
            is Success -> {
                // Runs back on the caller's context, so LiveData is set directly rather than
                // posted.
                viewModel.author.value = authorLiveData.value
            }
            is Failure -> {
                viewModel.errorMessage.value = authorLiveData.error.message
            }
        }
    }
}
