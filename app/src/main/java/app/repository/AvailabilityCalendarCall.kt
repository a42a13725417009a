/*
 * Fetches a product's availability calendar for a date range, currency and optional pricing
 * categories, and turns each returned day into a store day with toStoreDay; exceptions other than
 * cancellation become Failure.
 */
package app.repository

import app.mapper.toStoreDay
import com.nordator.app.network.data.checkout.request.DaysRequest
import outcome.Failure
import outcome.Success
import java.util.concurrent.CancellationException

internal class AvailabilityCalendarCall(
    private val request: DaysRequest,
    private val repository: DataRepository,
    private val productId: Int,
) {
    suspend fun call() = try {

        val start = request.start
        val end = request.end
        // Null categories stay null; otherwise the ids are joined with commas, so categories with
        // ids 3 and 7 become 3,7.
        val pricingCategories =
            request.categories?.joinToString(",", transform = PricingCategoryIdMapper.pricingCategoryIdMapper)

        val availabilityCalendar = repository.api.getAvailabilityCalendar(
            null,
            null,
            productId,
            request.currency,
            start,
            end,
            pricingCategories,
        )

        val dataUnwrapped = availabilityCalendar.map { toStoreDay(it) }
        Success(dataUnwrapped)
    } catch (error: Exception) {
        // cancellation has to keep propagating to the coroutine
        if (error is CancellationException) throw error

        Failure(error)
    }
}
