package app.checkout.viewmodel2

import app.event.coroutines.filterPositiveCategories
import app.repository.AvailabilityFetch
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import com.nordator.app.network.data.checkout.request.toCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTimeslots(
    private val viewModel: BookingService,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        // Without a loaded product, -1 is sent as the product id.
        val product = viewModel.product.value?.id ?: -1

        val date  = TimeslotsRequest(viewModel.selectedDate.value).date
        val body  = TimeslotsRequestFull(
            date       = date,
            currency   = viewModel.settings.current().toString(),
            categories = viewModel.categories.value
                ?.filterPositiveCategories()
                ?.map { it.toCategory() },
        )

        when (val result = withContext(Dispatchers.IO) {
            AvailabilityFetch(body, viewModel.api, product).invoke()
        }) {
            is Success -> {
                viewModel.timeslots.value = result.value

                // Mutates the existing category objects in place rather than assigning a new list.
                viewModel.categories.value?.forEach { category ->
                    category.mergePriceAndCapacity(result.value, viewModel.product.value)
                }

                // Called only on success, after timeslots and categories are updated.
                onDone()
            }
            is Failure -> {
                // Timeslots are cleared on failure so stale slots are not shown.
                viewModel.timeslots.value   = listOf()
                viewModel.errorMessage.value = R.string.unknown_error
            }
        }
    }
}
