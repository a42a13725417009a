/*
 * Builds an availability request from a start date, the configured currency and the chosen
 * participant categories. It fetches timeslots for the current product on the IO dispatcher, then
 * publishes them and merges the slots' price and capacity into each category.
 */
package app.timeslot

import app.result.Failure
import app.result.Success
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.Category
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTimeslotsCoroutine(
    private val viewModel: TimeslotViewModel,
    private val startDate: String,
) {
    suspend fun run() {
        val productId = viewModel.productLiveData.value?.id ?: -1
        val timeslotRequest = TimeslotsRequestFull(
            startDate,
            viewModel.settings.getCurrency().toString(),
            viewModel.categoriesLiveData.value?.filter { it.amount > 0 }?.map {
                Category(it.pricingCategoryId.toInt(), it.amount)
            }
        )
        val result = withContext(Dispatchers.IO) {
            viewModel.repository.fetchAvailability(timeslotRequest, productId)
        }
        if (result !is Success) {
            if (result is Failure) {
                // A Failure clears the slot list as well as setting the error, so slots from an
                // earlier date no longer show.
                viewModel.timeslotsLiveData.value = emptyList()
                viewModel.timeslotsErrorLiveData.value = R.string.error_loading_prices
            }
            return
        }
        viewModel.timeslotsLiveData.value = result.value as List<Timeslot>
        viewModel.categoriesLiveData.value?.forEach {
            it.mergePriceAndCapacity(result.value as List<Timeslot>, viewModel.productLiveData.value)
        }
    }
}
