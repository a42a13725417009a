package app.checkout.viewmodel2

import app.repository.ProductVariantsCall
import app.result.Failure
import app.result.Success
import com.nordator.app.R
import com.nordator.app.network.data.product.AvailabilityResponse
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds the category list from a fresh availability fetch, keeping price, description and
 * amount from a category with the same pricingCategoryId; unmatched categories start at price 0.0
 * and amount 0.
 * The capacity is the day's, from the fetch.
 */
class MergeAvailabilityCategories(
    private val viewModel: ProfileViewModel,
    private val productId: String,
    private val date: String,
) {
    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO) {
            ProductVariantsCall(viewModel.repository, productId, date).call()
        }) {
            is Success -> {
                val existing = viewModel.categories.value
                val updated = (result.value as List<AvailabilityResponse>).map { availability ->
                    val match = existing?.find { it.pricingCategoryId == availability.pricingCategoryId }
                    StoreCategory(
                        pricingCategoryId = availability.pricingCategoryId.orEmpty(),
                        label             = availability.label.orEmpty(),
                        price             = match?.price  ?: 0.0,
                        description       = match?.description.orEmpty(),
                        currency          = viewModel.product.value?.currency,
                        currencyCode      = viewModel.product.value?.currencyCode,
                        amount            = match?.amount ?: 0,
                        capacity          = availability.maxCapacity ?: 0,
                        validWithIds      = availability.validWithIds,
                    )
                }

                // With nothing selected, preselect one ticket of the first category
                if (updated.isNotEmpty()) {
                    // Example: amounts 0, 0, 0 give total 0, so the first becomes 1; amounts 0, 2
                    // keep their values.
                    val total = updated.sumOf { it.amount }
                    if (total == 0) updated[0].amount = 1
                }

                // Assigned after the preselect step so observers never see a list whose amounts
                // are all zero.
                viewModel.categories.value = updated
            }
            is Failure -> {
                // On failure the existing categories are left unchanged.
                viewModel.errorMessage.value = R.string.unknown_error
            }
        }
    }
}
