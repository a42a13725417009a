@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.material3.SheetState

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hides the sheet and then completes.
 */
class SuspendCallLambda(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        sheetState.hide()
        return Unit
    }
}
