/*
 * Pages tours by page index, where key n asks ToursPageQuery on Dispatchers.IO for loadSize rows
 * starting at n times loadSize. Each returned QuestWithEvents is united and its quest initialised
 * before mapping to InventoryItem. Any non-Success result is cast to Failure and returned as
 * LoadResult.Error.
 */
package app.inventory.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.TourRepository
import app.repository.ToursPageQuery
import com.nordator.app.db.data.toInventoryItem
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Success
import com.nordator.app.db.data.relations.QuestWithEvents

/**
 * Pages tours from [TourRepository] by limit and offset and maps them into
 * [InventoryItem].
 */
class TourPagingSource(
    private val repository: TourRepository
) : PagingSource<Int, InventoryItem>() {

    /**
     * The refresh key is the page nearest the anchor, found from either neighbour key: prevKey 2
     * gives 3, or with no prevKey, nextKey 4 gives 3; with no anchor it is null.
     */
    override fun getRefreshKey(state: PagingState<Int, InventoryItem>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InventoryItem> {
        // A null key on the first load means page 0.
        val position = params.key ?: 0
        val pageSize = params.loadSize

        // Paging stops only after a page comes back empty; for page 2 the keys are 1 and 3, and
        // page 0 has no previous key.
        return when (
            val result = withContext(Dispatchers.IO) {
                // The offset is page index times loadSize: observeTours' first load is a page too.
                app.repository.ToursPageQuery(
                    repository = repository, pageSize = pageSize,
                    offset = position * pageSize
                )()
            }
        ) {
                is Success ->
                    LoadResult.Page(
                        data = (result.data as List<QuestWithEvents>).map { events ->
                            events.uniteData()
                            events.quest.init()
                            events.quest.toInventoryItem()
                        },
                        prevKey = if (position == 0) null else position - 1,
                        nextKey = if ((result.data as List<*>).isEmpty()) null else position + 1
                    )
                else ->
                    LoadResult.Error((result as Failure).exception)
            }
    }
}
