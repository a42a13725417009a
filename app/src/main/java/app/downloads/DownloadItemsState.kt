package app.downloads

import androidx.paging.compose.LazyPagingItems
import com.nordator.app.presentation.common.data.InventoryItem

/** The home AI tab's paged tours as its list shows them (GenerationViewModel finds a tour's row in them). */
typealias DownloadItemsState = LazyPagingItems<InventoryItem>

/** The rows loaded so far. */
fun DownloadItemsState.items(): List<InventoryItem?> = itemSnapshotList.items
