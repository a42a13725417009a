package app.generation.params

import app.ui.ItemRefreshSource

/**
 * Suspends until the view model refresh returns; any thrown error propagates.
 */
suspend fun prefetchCoroutine2(viewModel: ItemRefreshSource) { viewModel.refresh() }
