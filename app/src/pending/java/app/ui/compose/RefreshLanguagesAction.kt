package app.ui.compose

import Y.v2_2
import kotlinx.coroutines.CoroutineScope

class RefreshLanguagesAction(val repository: v2_2) : suspend (CoroutineScope) -> Unit {
    /** Suspends on the sheet state's call before the completion callback runs. */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.c()
    }
}
