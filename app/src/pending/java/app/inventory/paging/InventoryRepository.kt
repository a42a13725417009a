package app.inventory.paging

import app.coroutines.PagingLoadError
import app.coroutines.PagingLoadPage
import app.coroutines.PagingLoadParams
import app.coroutines.PagingSource
import app.coroutines.PagingState
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.model.Tour
import app.repository.TourRepository
import app.util.result.Failure
import app.util.result.Success
import com.nordator.app.network.data.PaginationResponse
import kotlinx.coroutines.coroutineScope

class InventoryRepository(
    private val api: TourRepository,
    private val config: CityConfig,
) : PagingSource<Int, Tour>() {

    private val enablePlaceholders: Boolean = true
    private val pageState = DatesLiveData()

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
        // The page key comes from the last stored response, not from params; with nothing stored
        // yet, loading starts at page 1.
        val page = (pageState.get() as PaginationResponse?)?.next ?: 1
        return when (val response = api.requestData(page, enablePlaceholders)) {
            is Failure -> PagingLoadError(response.error)
            is Success -> {
                // Stored before mapping, so the next load asks for this response's next page even
                // if mapping throws.
                pageState.set(response.value)
                val data = coroutineScope {
                    with(FetchInventoryPages(response, this@InventoryRepository)) { fetchAll() }
                }
                val nextPage = response.value.next
                val prevPage =
                    response.value.current?.takeIf { it - 1 >= 1 }?.minus(1)
                PagingLoadPage(data, prevPage, nextPage)
            }
        }
    }

}
