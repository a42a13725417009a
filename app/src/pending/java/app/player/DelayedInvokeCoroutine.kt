package app.player

import material.ItemRefreshSource

/**
 * Triggers one refresh on the given source; it does not suspend by itself here.
 */
suspend fun delayedInvoke(scheduler: ItemRefreshSource) {
    scheduler.refresh()
}
