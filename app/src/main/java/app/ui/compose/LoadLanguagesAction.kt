@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class LoadLanguagesAction(val repository: SheetState) : suspend (CoroutineScope) -> Unit {
    /** Suspends on the sheet state's call before the completion callback runs. */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.hide()
    }
}
