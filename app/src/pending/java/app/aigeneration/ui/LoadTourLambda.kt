package app.aigeneration.ui

import app.repository.FetchAuthorLambda
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the author for the given tour id off the main thread, then publishes either the author
 * or the error message; loading state is left untouched here.
 */
class LoadTourLambda(
    private val viewModel: AIGenerationViewModel,
    private val tourId: String
) {
    suspend operator fun invoke() {
        when (val authorLiveData = withContext(Dispatchers.IO) {
            FetchAuthorLambda.invoke(viewModel.authorRepository, requestParams = tourId)
        }) {
            is Result.Success -> {
                // Runs back on the caller's context, so LiveData is set directly rather than
                // posted.
                viewModel.authorLiveData.value = authorLiveData.result
            }
            is Result.Failure -> {
                viewModel.errorLiveData.value = authorLiveData.error.message
            }
        }
    }
}
