package app.aigeneration.ui

import app.repository.FetchReviewPageLambda
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Loads one page of reviews for the tour in the settings language.
 */
class LoadTranslationLambda(
    private val viewModel: AIGenerationViewModel,
    private val tourId: Int,
    private val position: Int?
) {
    suspend operator fun invoke() {
        // A null position becomes the string "null", not an empty page token.
        val nextPage = position.toString()
        // Falls back to the device locale's language when settings hold none.
        val language = viewModel.settings.getLanguage() ?: Locale.getDefault().language
        when (val translationLiveData = withContext(Dispatchers.IO) {
            FetchReviewPageLambda.invoke(
                storeRepository = viewModel.storeRepository,
                nextPage = nextPage,
                productId = tourId,
                language = language
            )
        }) {
            is Result.Success -> viewModel.translationLiveData.value = translationLiveData.result
            is Result.Failure -> viewModel.errorLiveData.value = translationLiveData.error.message
        }
        // Cleared after success or failure so the loading indicator never stays on.
        viewModel.loadingLiveData.value = false
    }
}
