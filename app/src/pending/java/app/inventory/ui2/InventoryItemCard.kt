/*
 * Composes one inventory entry in a list. It first derives display values from the item's first
 * ticket and the download state, then draws a bordered clickable card with the image, date and
 * time, title and seat count, followed by ticket and tour action rows and two more item cards.
 * User actions go through onEvent, wrapped in objects built from the item and an integer code. A
 * saveable boolean, a modal bottom sheet state and a coroutine scope are created once and shared
 * by the sheet-opening action, the feedback lambda and the trailing ItemCard, so all three act on
 * the same expansion state.
 */
package app.inventory.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dropdown.DispatchingFunction
import app.flow.combine.ComputeLambda
import app.inventory.ui.ItemCard
import app.player.LaunchDispatcher
import app.presentation.inventory.CallbackDispatch
import app.inventory.ui2.InventoryItemCard
import app.util.DownloadStatus
import coil.compose.AsyncImage
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem

/**
 * Renders an inventory item: a bordered, clickable card with the image, date, title and seats,
 * followed by the ticket section (if the item has tickets) and the tour section (if `hasTour = true`).
 *
 * @param item The inventory item to show.
 * @param downloadStatus Download state that overrides the item's own downloading status.
 * @param onEvent Receiver of the item's user actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowInventoryItem(item: InventoryItem, downloadStatus: Pair<DownloadStatus, *>?, onEvent: DispatchingFunction) {
    // rememberSaveable keeps this flag across configuration changes. It is handed to both
    // LaunchDispatcher instances and to ComputeLambda, and its current value drives ItemCard's
    // isExpanded.
    val scrollToOpenItemRefresh = rememberSaveable { mutableStateOf(false) }
    // With skipPartiallyExpanded = true the sheet moves only between hidden and fully expanded,
    // with no half-open stop.
    val isExpanded = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val lifecycleScope = rememberCoroutineScope()

    // firstOrNull gives null when tickets is null or empty, so the date, time and timeslot checks
    // below all become null or false in that case.
    val firstTicket = item.tickets?.firstOrNull()
    val dateFormatted = firstTicket?.dateFormattedWithDot
    val firstTicketTime = item.tickets?.firstOrNull()?.timeFormatted
    // With timeslots the text is date, separator string, then time. Without them it is the date
    // alone, or an empty string when there is no date.
    val timeText = if (item.tickets?.firstOrNull()?.hasTimeslots == true)
        "$dateFormatted ${stringResource(R.string.screen_break)} $firstTicketTime"
    else
        dateFormatted ?: ""
    // Fallback order is the first ticket's reservedCapacity, then maxPlayers, then 0. For example,
    // with no tickets and maxPlayers = 4 the result is 4. If both are null it is 0, which hides
    // the seat line and the launcher below.
    val ticketSeats = item.tickets?.firstOrNull()?.reservedCapacity ?: item.maxPlayers ?: 0
    // hasTour is nullable, and comparing with true turns null into false.
    val hasTour = item.hasTour == true
    val hasTicket = !item.tickets.isNullOrEmpty()
    // An explicit downloadStatus pair takes precedence over the item's own status, and PENDING is
    // the last fallback. Only the pair's first element is used here; the whole pair goes to
    // DownloadStatusRow and ItemCard.
    val downloadingStatus = downloadStatus?.first ?: item.getDownloadingStatus?.value ?: DownloadStatus.PENDING

    Spacer(Modifier.height(16.dp))

    // Clip comes before clickable, so the click ripple stays inside the rounded corners. Padding
    // comes after clickable, so the padded area also responds to taps.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(2131099696)), RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = ItemClickAction(hasTour, downloadingStatus, item, hasTicket, onEvent))
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val imageContentScale = remember { mutableStateOf(ContentScale.Crop) }
            Card(
                modifier = Modifier.size(100.dp),
                shape = RoundedCornerShape(16.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                AsyncImage(
                    model = item.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = imageContentScale.value
                )
            }

            Spacer(Modifier.width(16.dp))

            // weight(1f) takes the width left after the 100.dp image and the 16.dp spacer. The
            // fixed 100.dp height centres the text against the image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(100.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // Requiring both values keeps the timeslot branch of timeText from showing the
                // literal "null" when the time is missing.
                if (dateFormatted != null && firstTicketTime != null) {
                    Text(
                        text = timeText,
                        color = colorResource(R.color.white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                }

                // A null title becomes an empty string, so the Text is always laid out.
                val title = item.title?.let { it.trim() } ?: ""

                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = colorResource(R.color.gray_light_2),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // The first ticketSeats picks the plural form and the second fills the format
                // argument. For example, 3 selects the "other" form with 3 inserted.
                if (ticketSeats > 0) {
                    Text(
                        text = pluralStringResource(
                            R.plurals.screen_number_of_seats,
                            ticketSeats,
                            ticketSeats
                        ),
                        color = colorResource(R.color.white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        Column(modifier = Modifier.fillMaxWidth()) {
            // Shown only for more than one seat together with a non-null tourId. A single seat or
            // a missing tourId skips it.
            if (ticketSeats > 1 && item.tourId != null) {
                ActivityLauncher(FailureResult(onEvent, item, 2))
            }

            ScreenAction(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                onClick = LaunchDispatcher(
                    setIsExpanded = 1,
                    isExpanded = isExpanded,
                    scrollToOpenItemRefresh = scrollToOpenItemRefresh,
                    lifecycleScope = lifecycleScope
                )
            )

            // The ticket section appears only for a non-empty ticket list, which is the same test
            // as the hasTicket value.
            if (hasTicket) {
                Spacer(Modifier.height(8.dp))
                val onQrCode = FailureResult(onEvent, item, 3)
                val onShare = FailureResult(onEvent, item, 4)
                val onVr3D = FailureResult(onEvent, item, 5)
                // remember(onEvent) keeps this CallbackDispatch instance across recompositions
                // until onEvent changes. The FailureResult wrappers beside it are rebuilt on every
                // composition.
                val onHoloTube6D = remember(onEvent) { CallbackDispatch(onEvent, kId = 3) }
                InventoryItemContent(
                    item = item,
                    onQrCode = onQrCode,
                    onShare = onShare,
                    onVr3D = onVr3D,
                    onHoloTube6D = onHoloTube6D
                )
            }

            // The tour section is independent of the ticket section, so an item can show both.
            if (hasTour) {
                Spacer(Modifier.height(8.dp))
                val onStart = FailureResult(onEvent, item, 6)
                val onStop = FailureResult(onEvent, item, 7)
                val onPause = FailureResult(onEvent, item, 8)
                val onDownload = FailureResult(onEvent, item, 0)
                val onSyncData = FailureResult(onEvent, item, 1)
                val onRetry = remember(onEvent) { CallbackDispatch(onEvent, kId = 2) }
                // This row receives the raw downloadStatus pair rather than the resolved
                // downloadingStatus computed above.
                DownloadStatusRow(
                    item = item,
                    downloadStatus = downloadStatus,
                    onStart = onStart,
                    onStop = onStop,
                    onPause = onPause,
                    onDownload = onDownload,
                    onSyncData = onSyncData,
                    onRetry = onRetry
                )
            }
        }
    }

    Spacer(Modifier.height(16.dp))

    // This card gets downloadedState = null, while ItemCard below gets the actual pair.
    InventoryItemCard(
        item = item,
        feedbackSent = FailureResult(onEvent, item, 9),
        suggestionCompleted = FailureResult(onEvent, item, 10),
        downloadedState = null
    )

    // This lambda shares the scope, sheet state and saveable flag with both LaunchDispatcher
    // instances.
    val feedbackRespondTo = ComputeLambda(
        onEvent,
        bookingId = item,
        lifecycleScope,
        isExpanded,
        scrollToOpenItemRefresh,
        kId = 1
    )

    // Reading scrollToOpenItemRefresh.value here makes this function recompose whenever the flag
    // changes.
    ItemCard(
        item = item,
        downloadedState = downloadStatus,
        isExpanded = scrollToOpenItemRefresh.value,
        feedbackRespondTo = feedbackRespondTo,
        startVrLauncher = FailureResult(onEvent, item, 11),
        scrollToOpenItemRefresh = LaunchDispatcher(
            setIsExpanded = 2,
            isExpanded = isExpanded,
            scrollToOpenItemRefresh = scrollToOpenItemRefresh,
            lifecycleScope = lifecycleScope
        )
    )
}

 /**
  * Returns true if the download status is DOWNLOADED, PENDING or ERROR,
  * the item is not a preorder unless its booking is done,
  * and the booking is not canceled.
  */
 fun isActionable(status: DownloadStatus?, item: InventoryItem): Boolean {
     // A null status matches none of the three values, so the result is false.
     val isStatusActionable = status == DownloadStatus.DOWNLOADED ||
             status == DownloadStatus.PENDING ||
             status == DownloadStatus.ERROR
     // A non-preorder item, where preorder is false or null, passes. A preorder item passes only
     // when bookingStatus is exactly "done"; for example, preorder = true with "pending" gives
     // false.
     val isBookingDone = item.preorder != true || item.bookingStatus == "done"
     // This is an exact, case-sensitive string match, so only "canceled" spelled this way blocks
     // the item. A null bookingStatus passes this check.
     val isBookingNotCancelled = item.bookingStatus != "canceled"
     return isStatusActionable && isBookingDone && isBookingNotCancelled
 }
