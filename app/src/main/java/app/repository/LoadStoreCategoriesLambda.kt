/*
 * Loads pricing categories for a store on a given date and currency and maps each one to a
 * StoreCategoryResponse. Cancellation is rethrown, and other exceptions become Failure.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.CategoriesRequest
import com.nordator.app.network.data.checkout.response.StoreCategoryResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

internal class LoadStoreCategoriesLambda(
    private val request: CategoriesRequest,
    private val repository: DataRepository,
    private val storeId: Int
) {

    suspend fun invoke(): Result<List<StoreCategoryResponse>> {
        return try {
            // Falls back to today's date when the request has none
            val date = if (!request.date.isNullOrEmpty()) request.date
            else SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // storeId is sent as the productId parameter, and the non-null assertion relies on the
            // fallback above always yielding a string.
            val response = repository.api.getPricingCategories(productId = storeId, date = date!!, currency = request.currency)
            Success(response.map {
                // The second field is always 0 and a missing minimum price becomes 0.0, while the
                // other fields are copied as received.
                StoreCategoryResponse(
                    it.pricingCategoryId,
                    0,
                    it.minPrice ?: 0.0,
                    it.maxCapacity,
                    it.label
                )
            })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
