/*
 * Fetches inventory pages from the remote API, starting at page 1 and continuing while each page
 * has a next link, then replaces the hint DAO's contents with all collected rows. Items that
 * repeat an id and access code pair from earlier pages are dropped, and every row gets the same
 * timestamp.
 */
package app.repository

import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.inventory.response.InventoryResponse
import com.nordator.app.network.data.inventory.response.toCachedEntity
import com.nordator.app.network.dto.base.ResponseWrapperDto
import kotlinx.coroutines.CancellationException
import kotlin.Result
import com.nordator.app.db.data.inventory.CachedInventoryEntity as CachedInventory
import network.fetchFullProduct

class InventorySyncJob(
    private val repository: TourRepository,
) {

    suspend operator fun invoke(): Result<Unit> = try {
        val seen = mutableSetOf<String>()
        val rows = mutableListOf<CachedInventory>()
        val timestamp = System.currentTimeMillis()

        var pageNumber = 1
        var pageResponse: ResponseWrapperDto<PaginationResponse<InventoryResponse>>? =
            fetchFullProduct(repository.remoteApi, false, pageNumber)
        do {
            // Drop items already collected from earlier pages
            val newItems = pageResponse!!.data
                .results.mapNotNull { dto ->
                    val key = "${dto.id}_${dto.accessCode}"
                    if (key in seen) null else {
                        seen += key
                        dto
                    }
                }

            // The index counts kept items only: if the first of three results is a duplicate, the
            // other two get indices 0 and 1.
            newItems.forEachIndexed { idx, dto ->
                rows += dto.toCachedEntity(
                    pageNumber = pageNumber,
                    index = idx,
                    baseTime = timestamp,
                )
            }

            pageNumber++
            pageResponse =
                if (pageResponse.data.next != null) fetchFullProduct(
                    repository.remoteApi, false,
                    pageNumber
                ) else null
        } while (pageResponse != null)

        val dao = repository.database.getHintDao()

        // Runs only after every page was fetched, so a fetch error leaves earlier cached rows in
        // place.
        dao.clearAll()
        dao.insertSync(rows)
        Result.success(Unit)
    } catch (ce: CancellationException) {
        // Rethrown so cancellation stops the job rather than becoming Result.failure.
        throw ce
    } catch (e: Exception) {
        Result.failure(e)
    }
}
