@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.generation.params

import androidx.compose.material3.SheetState as ItemRefreshSource

/**
 * Suspends until the sheet is hidden (`SheetState.hide()`); any thrown error propagates.
 */
suspend fun prefetchCoroutine2(viewModel: ItemRefreshSource) { viewModel.hide() }
