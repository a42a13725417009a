/*
 * Loads a product and one page of its reviews in parallel and merges them into one full product.
 * Both requests run as async children of a coroutineScope, and only the product request must
 * succeed. The mapped product, with reviews copied in when present, is returned as Success, and
 * any other exception as Failure.
 */
package app.repository

import app.mapper.toProductFull
import com.nordator.app.network.data.store.response.Review
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import outcome.Failure
import outcome.Result
import outcome.Success

class FetchProductWithReviewsLambda(
    private val repository: DataRepository,
    private val productId: String,
    private val page: Int,
    private val locale: String
) {
    suspend fun run(): Result {
        return try {
            coroutineScope {
                val productDeferred = async {
                    repository.api.getProduct(productId, null, page, locale, null)
                }

                // Reviews are optional: a failed request just leaves the product without them
                val reviewsDeferred = async {
                    try {
                        repository.api.getReviews(
                            null,
                            null,
                            page,
                            1,
                            productId,
                            true,
                            "mostRating,-createdAt"
                        )
                    } catch (e: Exception) {
                        null
                    }
                }

                // If the product request throws, coroutineScope cancels the reviews request and
                // rethrows, and the outer catch turns that into Failure.
                val productResponse = productDeferred.await()
                val reviewsResponse = reviewsDeferred.await()

                var product = productResponse.toProductFull()

                // A null response from a failed reviews request, or an empty result list, leaves
                // the reviews exactly as toProductFull produced them.
                if (reviewsResponse != null && reviewsResponse.results.isNotEmpty()) {
                    // Each missing field gets a fixed default: a fallback author name, empty
                    // strings, or a rating of 0.
                    val reviews = reviewsResponse.results.map { dto ->
                        Review(
                            authorName = dto.name ?: "Гость",
                            content = dto.text ?: "",
                            avatarUrl = dto.avatar ?: "",
                            rating = dto.rating ?: 0,
                            createdAt = dto.date ?: ""
                        )
                    }
                    product = product.copy(reviews = ArrayList(reviews))
                }

                Success(product)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than wrapped, so cancelling the caller stops this
            // call instead of producing a Failure.
            if (e is CancellationException) throw e
            Failure(e)
        }
    }
}
