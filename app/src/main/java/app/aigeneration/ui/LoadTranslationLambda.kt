package app.aigeneration.ui

import app.repository.FetchReviewPageLambda
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Loads one page of a product's reviews in the settings language.
 */
class LoadTranslationLambda(
    private val viewModel: AIGenerationViewModel,
    private val page: Int,
    private val productId: Int?
) {
    suspend operator fun invoke() {
        // A null product id becomes the string "null" in the path.
        val id = productId.toString()
        // Falls back to the device locale's language when settings hold none.
        val language = viewModel.cityConfig.language ?: Locale.getDefault().language
        when (val translationLiveData = withContext(Dispatchers.IO) {
            FetchReviewPageLambda(viewModel.storeRepository, id, page, language).run()
        }) {
            is Success -> viewModel.reviews.value = translationLiveData.value
            is Failure -> viewModel.errorMessage.value = translationLiveData.error.message
        }
        // Cleared after success or failure so the loading indicator never stays on.
        viewModel.isBusy.value = false
    }
}
