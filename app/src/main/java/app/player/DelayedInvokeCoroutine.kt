@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.player

import androidx.compose.material3.SheetState as ItemRefreshSource

/**
 * Hides the given sheet once (the R8 name `refresh` is Material3's `SheetState.hide()`).
 */
suspend fun delayedInvoke(scheduler: ItemRefreshSource) {
    scheduler.hide()
}
