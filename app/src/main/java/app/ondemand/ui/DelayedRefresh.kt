/*
 * Waits 500 ms, then animates to index themes.lastIndex + 1, the final theme row behind a one-item
 * header.
 */
package app.ondemand.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import app.tour.BelriLioThemeState as TourThemeState

object DelayedRefresh {

    suspend fun run(listState: LazyListState, state: TourThemeState) {
        delay(500)
        listState.animateScrollToItem(state.themes.lastIndex + 1)
    }
}
