package app.inventory.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.db.AppComponent
import app.db.CachedInventoryDao
import com.nordator.app.network.data.inventory.response.toInventoryItem
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Pages through the cached inventory stored in Room and maps each entry into
 * [InventoryItem] together with its stored tour.
 */
class CachedInventoryPagingSource(
    private val cachedInventoryDao: CachedInventoryDao,
    private val tourDao: AppComponent
) : PagingSource<Int, InventoryItem>() {

    /**
     * Pick the page next to the anchor and return the row offset it starts at; null
     * means start from key 0.
     */
    override fun getRefreshKey(state: PagingState<Int, InventoryItem>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page -> page.prevKey ?: 0 }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InventoryItem> {
        val position = params.key ?: 0

        return try {
            // Keys are row offsets; a prepend key marks where the rows to load end.
            val offset = if (params is LoadParams.Prepend) maxOf(0, position - params.loadSize) else position
            val limit = if (params is LoadParams.Prepend) position - offset else params.loadSize
            // The whole table is read on every load and the page is cut in memory, so cost grows
            // with the cache size, not the page size.
            val cachedInventory = cachedInventoryDao.getAll()
                .drop(offset)
                .take(limit)

            // Tours are looked up concurrently, one coroutine per cached entry
            val data = coroutineScope {
                cachedInventory.map { cached ->
                    async {
                        // A missing tour still yields an item, built with a null quest.
                        val quest = tourDao.getTourByCode(cached.accessCode)?.apply {
                            uniteData()
                            this.quest.init()
                        }
                        cached.toInventoryItem(quest?.quest)
                    }
                }.awaitAll()
            }

            // Paging stops at the first empty page; a short but non-empty page still asks for one
            // more.
            LoadResult.Page(
                data = data,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (cachedInventory.isEmpty()) null else offset + cachedInventory.size
            )
        } catch (e: Exception) {
            // Any failure, including in a single tour lookup, fails the whole page.
            LoadResult.Error(e)
        }
    }
}
