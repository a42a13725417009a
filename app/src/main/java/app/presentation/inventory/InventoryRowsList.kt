package app.presentation.inventory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.presentation.inventory.model.InventoryUiEvent
import com.nordator.app.presentation.common.data.InventoryItem
import download.DownloadStatus

/** A tour's download as the bookings list gets it, keyed by the item's id: its status and percent (missing; written). */
typealias DownloadState = Pair<DownloadStatus, Int>

/**
 * The bookings list's rows (missing; written from `DownloadListContent`'s call): each paged tour by its
 * title, then a loading row while a page loads. [downloadProgresses] and [onEvent] are the row's
 * download state and actions, which the other version's row (`ShowInventoryItem`, pending) would take.
 */
fun LazyListScope.inventoryItems(
    items: LazyPagingItems<InventoryItem>?,
    downloadProgresses: Map<String, DownloadState>,
    onEvent: (InventoryUiEvent) -> Unit
) {
    if (items == null) return
    items(items.itemCount) { index ->
        items[index]?.let { Text(it.title, Modifier.padding(vertical = 12.dp)) }
    }
    if (items.loadState.append is LoadState.Loading) {
        item { InventoryItemHeader(this) }
    }
}

/**
 * The bookings header's clip (missing; written): its bounds, extended downwards, so that its shadow
 * shows below it and not at its top or sides.
 */
class HeaderShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(Rect(0f, 0f, size.width, size.height + with(density) { 16.dp.toPx() }))
}
