/*
 * Wraps one ItemCard call in a no-argument composable lambda object, holding the item, its
 * optional download state, an enabled flag and three state or dispatch objects until invoked.
 */
package app.inventory.ui

import app.flow.combine.ComputeLambda
import app.player.LaunchDispatcher
import download.DownloadStatus
import app.inventory.ui2.InventoryActionDispatcher
import com.nordator.app.presentation.common.data.InventoryItem
import androidx.compose.runtime.Composable
import kotlin.Pair

class ItemSheetLambda(
    private val item: InventoryItem,
    private val downloadState: Pair<DownloadStatus?, *>?,
    private val enabled: Boolean,
    private val generationState: ComputeLambda,
    private val loadingState: InventoryActionDispatcher,
    private val selectedMenuId: LaunchDispatcher
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must match ItemCard's parameters.
        ItemCard(
            item,
            downloadState,
            enabled,
            generationState,
            loadingState,
            selectedMenuId
        )
    }
}
