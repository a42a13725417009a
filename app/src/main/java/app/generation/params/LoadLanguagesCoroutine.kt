/*
 * Suspends until the given bottom sheet state finishes hiding, as a launched job's body.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.generation.params

import androidx.compose.material3.SheetState

class LoadLanguagesCoroutine(
    private val repository: SheetState,
) {
    suspend fun run() {
        repository.hide()
    }
}
