package app.aigeneration

import androidx.lifecycle.viewModelScope
import com.nordator.app.presentation.common.data.InventoryItem
import download.DownloadStatus
import kotlinx.coroutines.launch

// GenerationViewModel's jobs under the names onAction calls, each through this package's call files.

val gson get() = GsonHolder.gson

/** The token balance (available tours), then [onLoaded]. */
suspend fun GenerationViewModel.loadTours(onLoaded: () -> Unit) = TokenAmountLoader(this, onLoaded)()

/** Whether a user is signed in; a user signed in since the last look has the tours and balance loaded (ScreenResumed loads a known one's). */
suspend fun GenerationViewModel.refreshTours() {
    val known = uiState.value.isAuthorized
    ValidationStateUpdater(this)()
    if (uiState.value.isAuthorized && !known) {
        syncTours()
        loadTours {}
    }
}

/** The tours' paged list, again. */
suspend fun GenerationViewModel.syncTours() = InitialLoader(this)()

suspend fun GenerationViewModel.pollProgress(item: InventoryItem?) = ProgressPoller(this, item)()

suspend fun GenerationViewModel.deleteTour(item: InventoryItem?) = BookingCodeSync(this, item)()

fun GenerationViewModel.onTourDeleted(item: InventoryItem?) {
    viewModelScope.launch { syncTours() }
}

fun GenerationViewModel.onToursLoaded(value: Boolean) {
    uiState.value = uiState.value.copy(isOpenSuccessScreen = value)
}

/** Stores a tour's download status and progress. */
suspend fun GenerationViewModel.runUpdate(code: String?, status: DownloadStatus, progress: Int) =
    ItemSyncAction(this, code.orEmpty(), status, progress)()
