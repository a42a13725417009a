/*
 * Builds the inventory download screen: a collapsible header card above a swipe-to-refresh body.
 * DownloadStatusContent derives loading and empty flags from the screen state and the paged items,
 * feeds them to the header and the body, and routes user actions through onEvent. It also sends
 * one load event on first composition and a refresh whenever connectivity changes after that.
 */
package app.presentation.inventory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.presentation.inventory.model.InventoryUiEvent
import app.presentation.inventory.model.LoadingState
import app.tour.state.ScreenState
import app.tour.state.ToursLoadedState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.nordator.app.R

@Composable
fun ProgressButton(listState: LazyListState, enabled: Boolean, onClick: () -> Unit) {
    // Progress is only ever 1 or 0. It is expanded when enabled or when the list's first visible
    // item is index 0, and collapsed otherwise. Keying on enabled rebuilds the derived state
    // whenever that flag changes.
    val progress = remember(enabled) {
        derivedStateOf { if (enabled || listState.firstVisibleItemIndex == 0) 1f else 0f }
    }

    val elevation = if (progress.value < 1f) 4.dp else 0.dp

    // Card height follows the progress between the collapsed and the expanded height
    val baseHeight = 56.dp
    val extendedHeight = 76.dp
    // With progress at 0 or 1, the height is 56dp or 76dp, and the shadow appears only in the
    // collapsed case.
    val animatedHeight = (extendedHeight - baseHeight) * progress.value + baseHeight

    Card(
        modifier = Modifier
            .clip(HeaderShape())
            .shadow(elevation),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.city_cover_text))
    ) {
        CardContent(animatedHeight, progress, onClick).invoke(this)
    }
}

@Composable
fun DownloadStatusContent(
    state: ScreenState,
    isConnected: Boolean,
    isRefreshing: Boolean,
    downloadProgresses: Map<String, DownloadState>,
    onEvent: (InventoryUiEvent) -> Unit
) {
    val listState = rememberLazyListState()
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)
    // Any state other than ToursLoadedState leaves items null, which in turn makes isEmpty false.
    val contentState = state as? ToursLoadedState
    val itemsFlow = contentState?.tours
    val items = itemsFlow?.collectAsLazyPagingItems()

    LaunchedEffect(Unit) {
        EventForwardEffect(onEvent).run(this)
    }

    // Starts as true so that the connectivity effect's run at first composition only clears it,
    // and the initial load is left to the LoadEvent above.
    val skipFirstEffect = remember { mutableStateOf(true) }

    LaunchedEffect(isConnected) {
        ToggleFlagEffect(onEvent, skipFirstEffect).run(this)
    }

    val loading = state is LoadingState || items?.loadState?.refresh is LoadState.Loading
    val isEmpty = items != null && items.itemSnapshotList.size == 0

    Column(
        modifier = Modifier.statusBarsPadding(),
    ) {
        // The header stays expanded while loading or empty. Its click is kind 0, open tour by
        // code, and it is remembered per onEvent so the same object survives recompositions; the
        // refresh action below, kind 1, works the same way.
        ProgressButton(
            listState,
            loading || isEmpty,
            remember(onEvent) { CallbackDispatch(onEvent, 0) }
        )
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = remember(onEvent) { CallbackDispatch(onEvent, 1) },
            modifier = Modifier.fillMaxSize()
        ) {
            DownloadListContent(
                loading,
                isEmpty,
                isConnected,
                listState,
                items,
                downloadProgresses,
                onEvent
            ).invoke()
        }
    }
}
