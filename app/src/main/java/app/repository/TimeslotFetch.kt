/*
 * Loads availability for one product and date with no currency or pricing categories. Each item
 * becomes a StoreTimeslot holding its id, its hour and minute, and its capacity. Failures come
 * back as Result.Failure, but cancellation is rethrown.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.presentation.screens.checkout.data.StoreTimeslot
import com.nordator.app.presentation.screens.checkout.data.TimeslotData

import common.Result
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

class TimeslotFetch(
    private val repository: StoreRepository,
    private val productId: Int,
    private val request: TimeslotsRequest
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return try {
            val response = repository.api.getAvailability(productId = productId, date = request.date, currency = null, pricingCategoryIds = null)
            Result.Success(
                response.map {
                    StoreTimeslot(
                        id = it.id,
                        time = TimeslotData(it.time.hour, it.time.minute),
                        capacity = it.capacity
                    )
                }
            )

        } catch (e: Exception) {
            // Rethrowing lets the coroutine cancel normally instead of reporting the cancellation
            // as a failure.
            if (e is CancellationException) throw e
            Result.Failure(e)
        }
    }
}
