package app.checkout.viewmodel

import app.repository.StoreRepository
import app.repository.TimeslotFetch
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.Failure
import outcome.Success

class CheckoutTimeslotsLoader(
    private val viewModel: CheckoutViewModel,
    private val productId: Int,
    private val date: Calendar
) {
    /**
     * Loads timeslots for one date; on failure the loading flag is cleared and existing
     * timeslots stay.
     */
    suspend fun load() {
        val request = TimeslotsRequest(date)
        when (val result = withContext(Dispatchers.IO) {
            TimeslotFetch(viewModel.repository as StoreRepository, productId, request)(this)
        }) {
            is Success -> {
                viewModel.timeslots.value = result.data
                viewModel.isLoading.set(false)
            }

            is Failure -> {
                // The error message is set and the loading flag cleared; timeslots are kept.
                viewModel.errorRes.value = R.string.checkout_error_generic
                viewModel.isLoading.set(false)
            }
        }
    }
}
