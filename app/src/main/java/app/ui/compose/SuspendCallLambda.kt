@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.material3.SheetState

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that calls c() on v2_2 and then completes.
 */
class SuspendCallLambda(private val viewModel: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        viewModel.hide()
        return Unit
    }
}
