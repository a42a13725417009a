@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.generation.params

import androidx.compose.material3.SheetState as ItemRefreshSource

/**
 * Suspending wrapper whose only work is hiding the sheet (the R8 name `refresh` is Material3's `SheetState.hide()`).
 */
internal class ReloadCoroutine(private val repository: ItemRefreshSource) {
    suspend operator fun invoke() {
        repository.hide()
    }
}
