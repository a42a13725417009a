/*
 * Loads the pricing categories of one product on one date and turns each into an
 * AvailabilityResponse; any exception other than cancellation is returned as Failure.
 */
package app.repository

import com.nordator.app.network.data.product.AvailabilityResponse
import outcome.Failure
import outcome.Success
import java.util.concurrent.CancellationException

internal class ProductVariantsCall(
    private val repository: DataRepository,
    private val itemId: String,
    private val date: String
) {
    suspend fun call() = try {
        // itemId must be numeric text: toInt() throws NumberFormatException otherwise, and that
        // exception becomes a Failure instead of escaping.
        val result = repository.api.getPricingCategories(
            productId = itemId.toInt(),
            date = date,
            currency = null,
        )

        // Each variant becomes an AvailabilityResponse (its capacity, ages, ids); a null
        // validWithIds becomes an empty list.
        val dataUnwrapped = result.map {
            AvailabilityResponse(
                maxCapacity = it.maxCapacity,
                label = it.label,
                minAge = it.minAge,
                maxAge = it.maxAge,
                pricingCategoryId = it.pricingCategoryId,
                validWithIds = ArrayList(
                    it.validWithIds?.map { i -> i.toInt().toString() }
                        ?: emptyList()
                )
            )
        }
        Success(dataUnwrapped)
    } catch (error: Exception) {
        // cancellation has to keep propagating to the coroutine
        if (error is CancellationException) throw error

        Failure(error)
    }
}
