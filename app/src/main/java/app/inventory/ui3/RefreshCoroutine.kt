@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.inventory.ui3

import androidx.compose.material3.SheetState

/**
 * Suspends until source.hide() finishes; it adds no extra refresh logic itself.
 */
class RefreshCoroutine(private val source: SheetState) {
    suspend operator fun invoke() {
        source.hide()
    }
}
