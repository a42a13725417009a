package app.aigeneration

import app.downloads.DownloadItemsState
import androidx.paging.PagingData
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.flow.Flow
import com.nordator.app.R

/**
 * Screen state; pending items are null until download state is known.
 */
data class HomeAIGenerationState(
    val isAuthorized: Boolean,
    val availableToursCount: Int,
    val generatedTours: Flow<PagingData<InventoryItem>>,
    val lazyPendingItems: DownloadItemsState?,
    val isOpenSuccessScreen: Boolean,
    // The AI tab's floating button (OnDemandScreen) and its text; nothing in the build shows it yet.
    val showActionButton: Boolean = false,
    val actionButtonState: Int = R.string.create_tour,
)
