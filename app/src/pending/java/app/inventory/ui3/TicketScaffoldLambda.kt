/*
 * Composable body for the pending-items screen: a pull-to-refresh container around a lazy column
 * of paged items. A pull sends RefreshAction through the delegate, and the refresh indicator
 * follows the paging refresh load state rather than the gesture. MultiActionLambda fills the
 * column from the same items, state and delegate. A launched effect sends the items loaded from
 * the database back through the delegate as ItemsLoaded.
 */
package app.inventory.ui3

import app.aigeneration.HomeAIGenerationState
import app.aigeneration.ItemsLoaded
import app.aigeneration.RefreshAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import app.coroutines.MultiActionLambda
import refresh.PullToRefreshHelper
import app.belrilio.region.DelegateFunctionRef

class TicketScaffoldLambda(
    private val state: HomeAIGenerationState,
    private val onClick: DelegateFunctionRef
) {
    @Composable
    operator fun invoke(contentPaddings: PaddingValues) {
        // May be null. In that case the indicator stays off, the list receives null, and no
        // ItemsLoaded is sent.
        val itemsState = state.lazyPendingItems
        // Starts as not refreshing; the content block overwrites the value on every composition.
        val refreshState = PullToRefreshHelper.rememberRefreshState(false)

        // Only the top inset is applied here. The bottom inset goes into the list's content
        // padding, so the last item clears it by 16dp while the list still fills the height.
        val modifier = Modifier
            .padding(top = contentPaddings.calculateTopPadding())
            .padding(horizontal = 16.dp)

        PullToRefreshHelper.PullToRefresh(
            state = refreshState,
            modifier = modifier,
            contentAlignment = false,
            fixedHeaderPosition = 0f,
            headerContent = null,
            indicator = null,
            footerContent = null,
            allowManualSwipe = false,
            onRefresh = { onClick(RefreshAction) },
            content = {
                val refreshLoadState = itemsState?.loadState?.refresh
                refreshState.refreshing.value = refreshLoadState is LoadState.Loading

                val listPadding = PaddingValues(
                    bottom = contentPaddings.calculateBottomPadding() + 16.dp
                )
                val verticalSpacing = Arrangement.spacedBy(16.dp)

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = listPadding,
                    verticalArrangement = verticalSpacing,
                    content = MultiActionLambda(
                        ticketEntry = itemsState,
                        homeState = state,
                        actionHandler = onClick,
                        variant = 16
                    )
                )

                // Reports the items that come from the local database whenever the paged items change.
                LaunchedEffect(itemsState, itemsState?.itemSnapshotList) {
                    // Keyed on the paging object and its current snapshot, so this runs again when
                    // a new one arrives and on every page load. Null placeholders and items not marked fromDB are
                    // dropped, and an empty list is still reported.
                    itemsState?.let { entry ->
                        val filteredItems = entry.itemSnapshotList.toList()
                            .filter { it?.fromDB == true }
                        // For example, the snapshot [A from DB, null, B not from DB] reports
                        // ItemsLoaded([A]).
                        onClick(ItemsLoaded(filteredItems))
                    }
                }
            }
        )
    }
}
