package app.aigeneration.ui

import app.city.ui2.fetchTours
import app.result.Failure
import app.result.Success
import com.nordator.app.presentation.screens.city.data.Filter

/**
 * One page of the author's products (the store's products filtered by the author's nickname), published as
 * [AIGenerationViewModel.products] or as the error message; the busy flag clears either way.
 */
class AuthorProductsLoader(
    private val viewModel: AIGenerationViewModel,
    private val page: Int,
    private val nickname: String?
) {
    suspend operator fun invoke() {
        when (val result = viewModel.storeRepository.fetchTours(
            page, filter = Filter(), currency = viewModel.cityConfig.getCurrency().name, author = nickname
        )) {
            is Success -> viewModel.products.value = result.value
            is Failure -> viewModel.errorMessage.value = result.error.message
        }
        viewModel.isBusy.value = false
    }
}
