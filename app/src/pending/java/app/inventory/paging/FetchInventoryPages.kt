package app.inventory.paging

import app.model.Tour
import app.util.result.Success
import com.nordator.app.network.data.PaginationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchInventoryPages(
    private val success: Success<PaginationResponse>,
    private val paging: InventoryRepository,
) {
    suspend fun CoroutineScope.fetchAll(): List<Tour> {
        val inventories = success.value.results.orEmpty()
        // A null results list gives an empty list; each mapping runs in its own coroutine, and
        // awaitAll keeps input order.
        return inventories.map { async { InventoryResponseMapper(paging, it) } }.awaitAll()
    }
}
