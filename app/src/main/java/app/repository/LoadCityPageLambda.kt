/*
 * Loads one page of cities that match a query, twenty per page sorted by popularity, and converts
 * the raw response into a PaginationResponse of City items. Exceptions become Failure, but
 * cancellation is rethrown so the calling coroutine stops.
 */
package app.repository

import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.store.response.City

import java.util.concurrent.CancellationException

internal class LoadCityPageLambda(
    private val repository: DataRepository,
    private val query: String,
    private val page: Int,
) {

    suspend fun invoke(): Result<PaginationResponse<City>> {
        return try {
            // The query string fills two argument positions of getCities, and page with the fixed
            // size 20 selects the slice.
            val response =
                repository.api.getCities(
                    query,
                    null,
                    null,
                    "products_count,country_name",
                    true,
                    null,
                    query,
                    page,
                    20,
                    "popularity"
                )
            val results = response.results
                .orEmpty()
                .map {
                    // A missing name becomes an empty string and a missing products count becomes
                    // 0, so every City has a non-null name and count.
                    City(
                        id = it.id,
                        name = it.name.orEmpty(),
                        preview = it.preview,
                        itemsCount = it.productsCount ?: 0
                    )
                }
            // For count 45, pages is (45 + 19) / 20 = 3; a zero or missing count gives 1. next is
            // page + 1 only when the server reports a next page.
            Success(
                PaginationResponse(
                    count = response.count ?: 0,
                    // 20 items per page, at least one page
                    pages = (response.count ?: 0).takeIf { it != 0 }
                        ?.run { (this + 19) / 20 } ?: 1,
                    results = results,
                    next = if (response.next != null) page + 1 else null,
                    current = page,
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so the caller's cancellation is not
            // reported as a failed load; this catch must stay ahead of the generic one.
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
