/*
 * Suspends until the given bottom sheet state finishes hiding, as the voice-path job's body.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.generation.params

import androidx.compose.material3.SheetState

class LoadVoicesCoroutine(
    private val repository: SheetState,
) {
    suspend fun run() {
        repository.hide()
    }
}
