/*
 * Fetches availability days for one product and date and publishes them into the shared view
 * model. start launches load in the view model's scope, and load reads the selected categories and
 * currency, calls the availability endpoint on the IO dispatcher, then writes either the days or
 * an error back. Either outcome clears the loading flag.
 */
package app.checkout.viewmodel

import app.event.coroutines.filterPositiveCategories
import app.repository.AvailabilityCalendarCall
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.Category
import com.nordator.app.network.data.checkout.request.DaysRequest
import com.nordator.app.presentation.screens.checkout.data.StoreDay
import java.util.Calendar
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import outcome.Failure
import outcome.Success

class CheckoutDaysLoader(
    private val viewModel: CheckoutViewModel,
    private val productId: Int,
    private val date: Calendar
) {
    /** Runs [load] in the view model's scope (its loadStoreDays). */
    fun start() = viewModel.viewModelScope.launch { load() }

    suspend fun load() {
        val currentCategories = viewModel.categories.value
        // If the categories value is null, null goes into the request. Otherwise only entries kept
        // by filterPositiveCategories are sent, with pricingCategoryId converted to Int.
        val categories = currentCategories
            ?.filterPositiveCategories()
            ?.map { category ->
                Category(category.pricingCategoryId.toInt(), category.amount)
            }
        val currency = viewModel.useCase.getCurrency().name
        val request = DaysRequest(date, categories, currency)
        when (val result = withContext(Dispatchers.IO) {
            AvailabilityCalendarCall(request, viewModel.repository, productId).call()
        }) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.storeDays.value = result.data as List<StoreDay>
                viewModel.isLoading.set(false)
            }

            is Failure -> {
                // Days from any earlier load are dropped, so no stale days remain after a failure.
                viewModel.storeDays.value = emptyList()
                viewModel.errorRes.value = R.string.checkout_error_generic
                viewModel.isLoading.set(false)
            }
        }
    }
}
