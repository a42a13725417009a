/*
 * Builds one InventoryItem from a server inventory response by loading its tour with
 * QuestWithEventsQuery, resolving a paired product code for the first listed product, and loading
 * that product with ProductRetrieveQuery. Both loads run on Dispatchers.IO, and a non-Success
 * result becomes null rather than an error, so the item is still built without the tour or child.
 * The item always starts as DownloadStatus.PENDING.
 */
package app.inventory.paging

import app.repository.QuestWithEventsQuery
import app.repository.ProductRetrieveQuery
import com.nordator.app.network.data.inventory.response.InventoryResponse
import com.nordator.app.network.data.inventory.response.toInventoryItem
import com.nordator.app.presentation.common.data.InventoryItem
import download.DownloadStatus
import app.text.lookup.PairLookup
import result.Success
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.network.data.store.response.ProductFull
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps a server inventory entry into an [InventoryItem] together with its stored
 * tour and, when the first product has a paired product in [PairLookup.pairTable],
 * that paired child product.
 *
 * The child product is assigned both to [InventoryItem.childProduct] and
 * [InventoryItem.getChildProduct].
 */
internal class InventoryResponseMapper(
    private val repository: InventoryRepository,
    private val response: InventoryResponse
) {
    suspend fun map(): InventoryItem {
        // A null access code is sent as an empty string instead of skipping the tour query.
        val accessCode = response.accessCode.orEmpty()
        val quest = withContext(Dispatchers.IO) {
            when (val result = withContext(Dispatchers.IO) {
                QuestWithEventsQuery(repository.api, accessCode)()
            }) {
                is Success -> {
                    (result.data as QuestWithEvents?)?.let {
                        // The relation is united and its quest initialised before the quest is
                        // returned, so the item receives a prepared quest.
                        it.uniteData()
                        it.quest?.init()
                        it.quest
                    }
                }
                else -> null
            }
        }

        // With no products or a null id, the code falls back to 0.
        val mainProductCode = response.products?.firstOrNull()?.id ?: 0
        // The pair table works both ways: a key leads to its value, a value back to its key
        val pairTable = PairLookup.pairTable
        val childCode = when {
            pairTable.containsKey(mainProductCode) -> pairTable[mainProductCode]
            // Example: with a table holding 5 to 9, code 5 gives child 9 and code 9 gives child 5;
            // if several keys share that value, the first key in the map's iteration order wins.
            pairTable.containsValue(mainProductCode) ->
                pairTable.filterValues { it == mainProductCode }.keys.first()
            else -> null
        }

        val childProduct = if (childCode != null) {
            // The child product is requested in the device's default language and the configured
            // currency.
            val language = Locale.getDefault().language
            withContext(Dispatchers.IO) {
                when (
                    val result = withContext(Dispatchers.IO) {
                        ProductRetrieveQuery(
                            repository = repository.api,
                            language = language,
                            code = childCode,
                            currency = repository.config.getCurrency().currency
                        )()
                    }
                ) {
                    is Success -> (result.data as ProductFull).apply { init() }
                    else -> null
                }
            }
        } else {
            null
        }

        // The child is set after the item is built, so it is null when no pair exists or the
        // product query fails.
        return response.toInventoryItem(quest, status = DownloadStatus.PENDING).apply {
            this.childProduct = childProduct
            getChildProduct.value = childProduct
        }
    }
}
