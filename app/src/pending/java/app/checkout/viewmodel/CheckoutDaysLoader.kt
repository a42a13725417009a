package app.checkout.viewmodel

import app.event.coroutines.filterPositiveCategories
import app.repository.AvailabilityCalendarCall
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.Category
import com.nordator.app.network.data.checkout.request.DaysRequest
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.Failure
import outcome.Success

class CheckoutDaysLoader(
    private val viewModel: CheckoutViewModel,
    private val productId: Int,
    private val date: Calendar
) {
    /**
     * Loads available days for the current category selection and clears the loading flag whether
     * the call succeeds or fails.
     */
    suspend fun load() {
        val currentCategories = viewModel.selectedCategories.value
        // Null when no selection exists, so the request then carries no categories; only positive
        // amounts are sent.
        val categories = currentCategories
            ?.filterPositiveCategories()
            ?.map { category ->
                Category(category.pricingCategoryId.toInt(), category.amount)
            }
        val settings = viewModel.settings.get()
        val currency = settings.currency
        val request = DaysRequest(date, categories, currency)
        when (val result = withContext(Dispatchers.IO) {
            AvailabilityCalendarCall(request, viewModel.repository, productId).run()
        }) {
            is Success -> {
                viewModel.days.value = result.data
                viewModel.isLoading.set(false)
            }

            is Failure -> {
                // Failure clears any previously shown days so stale dates are never left on
                // screen.
                viewModel.days.value = emptyList()
                viewModel.errorRes.value = R.string.checkout_error_generic
                viewModel.isLoading.set(false)
            }
        }
    }
}
