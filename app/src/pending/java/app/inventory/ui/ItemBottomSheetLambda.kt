/*
 * Draws an item's bottom sheet as a composable lambda that runs inside a ColumnScope. All inputs
 * are captured in the constructor and read when the lambda is composed. The sheet shows, in order,
 * a header, the bold title, the loading panel, the item details, a tickets heading with ticket
 * info, and finally an ItemContainer. The ItemContainer, fed with generationState, appears only
 * when the resolved download status is DOWNLOADED.
 */
package app.inventory.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem
import app.flow.combine.ComputeLambda
import app.player.LaunchDispatcher
import download.DownloadStatus
import app.inventory.ui2.InventoryActionDispatcher
import kotlin.Pair

class ItemBottomSheetLambda(
    private val selectedMenuId: LaunchDispatcher,
    private val item: InventoryItem,
    private val loadingState: InventoryActionDispatcher,
    private val description: String,
    private val downloadState: Pair<DownloadStatus?, *>?,
    private val generationState: ComputeLambda
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A null title is shown as an empty string rather than skipping the Text.
        val itemTitle = item.title ?: ""
        val tickets = item.tickets
        // False both when tickets is null and when it is an empty collection.
        val hasTickets = tickets != null && !tickets.isEmpty()
        // A null hasTour counts as no tour.
        val hasTour = item.hasTour ?: false

        // The two-argument RoundedCornerShape rounds only the top corners (topStart and topEnd) by
        // 32dp. The background comes before padding, so the white also fills the padded area,
        // whose bottom inset is 36dp against 16dp on the other sides.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(32.dp, 32.dp))
                .padding(16.dp, 16.dp, 16.dp, 36.dp)
                .fillMaxWidth(1.0f)
                .wrapContentHeight()
        ) {
            ItemSheetHeader(selectedMenuId)

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = itemTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(2131296265, FontWeight.Bold))
            )

            ItemPanel(
                loadingState = loadingState
            )

            ItemDetails(
                descriptionValue = description,
                hasTickets = hasTickets,
                hasTour = hasTour
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.app_maybe_tickets_description),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(2131296265, FontWeight.Bold))
            )
            TicketInfo(
                item = item
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The passed state wins; otherwise the item's own download state, else pending.
            val status = downloadState?.first
                ?: item.getDownloadingStatus?.value ?: DownloadStatus.PENDING

            // Example: downloadState = (null, x) and the item reporting DOWNLOADED still shows the
            // container, because a null first element falls through to the item's status. With
            // both absent the status is PENDING and nothing is drawn.
            if (status == DownloadStatus.DOWNLOADED) {
                ItemContainer(
                    imageValue = generationState
                )
            }
        }
    }
}
