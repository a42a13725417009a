/*
 * Fetches availability for one site and date from the repository's API and maps each returned item
 * to its domain form. Failures come back as Result.Failure, but cancellation is rethrown.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull

import common.Result
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import mapper.toDomain

class AvailabilityFetch(
    private val fullRequest: TimeslotsRequestFull,
    private val repository: DataRepository,
    private val siteId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return try {
            // Category id "1" is dropped and the others are joined with commas, so ids 1, 4 and 7
            // give "4,7".
            val pricingId = fullRequest.categories?.filter {
                it.pricingCategoryId.toString() != "1"
            }?.joinToString(",") {
                it.pricingCategoryId.toString()
            }
            // A null or empty joined string (no categories, or only id 1) is sent as null rather
            // than as an empty string.
            Result.Success(
                repository.api.getAvailability(
                    productId = siteId,
                    date = fullRequest.date,
                    currency = fullRequest.currency,
                    pricingCategoryIds = pricingId.takeIf {
                        (it?.length ?: 0) > 0
                    }
                )
                    .map { dto ->
                        dto.toDomain()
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
