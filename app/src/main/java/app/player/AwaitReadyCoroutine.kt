@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.player

import androidx.compose.material3.SheetState as v2_2

/**
 * Suspends for exactly as long as state.c() (Material3's `SheetState.hide()`) does.
 */
private suspend fun awaitReadyCoroutine(state: v2_2) { state.hide() }
