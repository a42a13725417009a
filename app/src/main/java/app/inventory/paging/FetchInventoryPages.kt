/*
 * Turns a successful paged inventory result into list items, mapping each inventory concurrently
 * through InventoryResponseMapper and awaiting all of them, so results keep the input order.
 */
package app.inventory.paging

import com.nordator.app.presentation.common.data.InventoryItem as Tour
import com.nordator.app.network.data.inventory.response.InventoryResponse
import result.Success
import com.nordator.app.network.data.PaginationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchInventoryPages(
    private val success: Success,
    private val paging: InventoryRepository,
) {
    suspend fun CoroutineScope.fetchAll(): List<Tour> {
        // Null results give an empty list; a value that is not a PaginationResponse throws
        // ClassCastException.
        val inventories = (success.value as PaginationResponse<*>).results.orEmpty()
        return inventories.map { async { InventoryResponseMapper(paging, it as InventoryResponse).map() } }.awaitAll()
    }
}
