@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.player

import androidx.compose.material3.SheetState

/**
 * Suspends for exactly as long as Material3's `SheetState.hide()` does.
 */
private suspend fun awaitReadyCoroutine(state: SheetState) { state.hide() }
