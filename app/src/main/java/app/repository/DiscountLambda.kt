/*
 * Checks a discount request through the store API's promo endpoint and returns the response data
 * as Success.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.DiscountRequest

internal suspend fun discountLambda(
    repository: DiscountRepository,
    discountRequest: DiscountRequest
): Outcome {
    return try {
        val response = repository.storeApi.checkPromo(
            null,
            null,
            discountRequest
        )
        Outcome.Success(response.data)
    } catch (e: Exception) {
        // Any thrown exception becomes a Failure2.
        Outcome.Failure2(e)
    }
}
