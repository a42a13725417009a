/*
 * Chooses the body shown below the header. Once loading has ended with no items, it shows a
 * connectivity banner; otherwise, including while loading, it shows the paged inventory list.
 */
package app.presentation.inventory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.inventory.ConnectivityBanner
import app.event.coroutines.isNetworkAvailable
import app.presentation.inventory.model.InventoryUiEvent
import com.nordator.app.presentation.common.data.InventoryItem

class DownloadListContent(
    private val loading: Boolean,
    private val isEmpty: Boolean,
    private val isConnected: Boolean,
    private val listState: LazyListState,
    private val items: LazyPagingItems<InventoryItem>?,
    private val downloadProgresses: Map<String, DownloadState>,
    private val onEvent: (InventoryUiEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        if (!loading && isEmpty) {
            Spacer(Modifier.padding(top = 16.dp))
            // Reads the device network at composition time, separately from the isConnected value
            // passed in, and hands both values to the banner.
            val networkAvailable = isNetworkAvailable(LocalContext.current)
            ConnectivityBanner(
                isConnected,
                networkAvailable,
                null
            )
        } else {
            // The list shares its scroll state with the header button, so scrolling away from the
            // first item is what collapses the header.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 30.dp)
            ) {
                // Items can be null here when the screen state is not loaded, and they are passed
                // on as they are, together with the progress map.
                inventoryItems(
                    items,
                    downloadProgresses,
                    onEvent
                )
            }
        }
    }
}
