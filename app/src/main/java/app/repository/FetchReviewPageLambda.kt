/*
 * Requests one page of reviews for a product in a given locale from the secondary API. It returns
 * the response as Success, or any thrown Exception wrapped in Failure.
 */
package app.repository

import outcome.Failure
import outcome.Result
import outcome.Success

class FetchReviewPageLambda(
    private val repository: DataRepository,
    private val productId: String,
    private val page: Int,
    private val locale: String
) {
    suspend fun run(): Result {
        return try {
            val response = repository.secondaryApi.getReviews(
                null,
                null,
                productId,
                page,
                locale
            )
            Success(response)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
