/*
 * Fetches availability timeslots for the selected date and product, publishes them, and merges
 * them into every current category's price and capacity. The request body combines the date read
 * through TimeslotsRequest, the settings currency, and the categories that pass
 * filterPositiveCategories, each converted with toCategory. On success, onDone runs only after
 * timeslots and categories are updated. On failure, timeslots are cleared and an error is shown,
 * and onDone is not called.
 */
package app.checkout.viewmodel2

import app.event.coroutines.filterPositiveCategories
import app.result.Failure
import app.result.Success
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import com.nordator.app.network.data.checkout.request.toCategory
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTimeslots(
    private val viewModel: ProfileViewModel,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        // With no product loaded, -1 is sent as the product id.
        val product = viewModel.product.value?.id ?: -1

        val date  = TimeslotsRequest(viewModel.selectedDate.value).date
        val body  = TimeslotsRequestFull(
            date       = date,
            currency   = viewModel.settings.current().currency,
            categories = viewModel.categories.value
                ?.filterPositiveCategories()
                ?.map { it.toCategory() },
        )

        when (val result = withContext(Dispatchers.IO) {
            viewModel.repository.fetchAvailability(body, product)
        }) {
            is Success -> {
                viewModel.timeslots.value = result.value as List<Timeslot>

                viewModel.categories.value?.forEach { category ->
                    category.mergePriceAndCapacity(result.value as List<Timeslot>, viewModel.product.value)
                }

                onDone()
            }
            is Failure -> {
                // The timeslots are emptied so that no slots from an earlier date stay visible
                // after the error.
                viewModel.timeslots.value   = listOf()
                viewModel.errorMessage.value = R.string.unknown_error
            }
        }
    }
}
