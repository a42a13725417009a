/*
 * Backs a Paging 3 source with numbered pages fetched from the tour repository. load asks the API
 * for one page, keeps the raw response, then maps its results concurrently through
 * FetchInventoryPages into items. It takes the neighbouring page keys from the pagination fields,
 * and getRefreshKey recovers the key of the page nearest the anchor.
 */
package app.inventory.paging

import androidx.paging.PagingSource.LoadResult.Error as PagingLoadError
import androidx.paging.PagingSource.LoadResult.Page as PagingLoadPage
import androidx.paging.PagingSource.LoadParams as PagingLoadParams
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.di2.CityConfig
import java.util.concurrent.atomic.AtomicReference
import com.nordator.app.presentation.common.data.InventoryItem as Tour
import app.repository.TourRepository
import result.Failure
import result.Success
import com.nordator.app.network.data.PaginationResponse
import kotlinx.coroutines.coroutineScope

class InventoryRepository(
    val api: TourRepository,
    val config: CityConfig,
) : PagingSource<Int, Tour>() {

    private val enablePlaceholders: Boolean = true
    private val pageState = AtomicReference<Any?>()

    /**
     * prevKey + 1 or nextKey - 1 both give that page's own key: a page with prevKey 2 refreshes
     * from page 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Tour>): Int? {
        return state.anchorPosition?.let {
            val page = state.closestPageToPosition(it)
            val prevKey = page?.prevKey
            when {
                prevKey != null -> prevKey + 1
                page == null -> null
                else -> page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: PagingLoadParams<Int>): LoadResult<Int, Tour> {
        // The page key comes from params; with no key given, loading starts at page 1.
        val page = params.key ?: 1
        return when (val response = api.requestData(page, enablePlaceholders)) {
            is Failure -> PagingLoadError(response.error)
            else -> {
                response as Success
                // Stored before mapping, so the last response is kept even if mapping throws.
                pageState.set(response.value)
                val data = coroutineScope {
                    with(FetchInventoryPages(response, this@InventoryRepository)) { fetchAll() }
                }
                // The server's next value is passed through as the next key, so a null next ends
                // appending.
                val nextPage = (response.value as PaginationResponse<*>).next
                // For current 3 the previous key is 2; for current 1 (or a null current) it is
                // null, so loading stops at page 1.
                val prevPage =
                    (response.value as PaginationResponse<*>).current?.takeIf { it - 1 >= 1 }?.minus(1)
                PagingLoadPage(data, prevPage, nextPage)
            }
        }
    }

}
