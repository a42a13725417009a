/*
 * Renders an inventory item's download area. DownloadStatusRow derives a status, booking flags and
 * a passed-event flag from the item and an optional live progress pair. It then shows progress
 * details, a start or stop button, a retry card, a chat prompt or a date row, plus an optional
 * passed-event button. DownloadProgressDetails draws the tappable progress card and turns the
 * progress fraction and the item's byte size into megabyte text. Every action comes in as a
 * callback, and the only state kept is remembered objects and animation.
 */
package app.inventory.ui2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem
import downloads.DownloadStatus
import theme.AppFonts
import widgets.Buttons
import widgets.Indicators

/**
 * Shows at most one of the button, error card, chat prompt or date row, in that priority order.
 * The progress card and the passed-event button are decided separately from that choice.
 */
@Composable
fun DownloadStatusRow(
    item: InventoryItem,
    downloading: Pair<DownloadStatus, Int>?,
    onDownload: InventoryActionDispatcher,
    onPendingAction: InventoryActionDispatcher,
    onStopAction: InventoryActionDispatcher,
    onPassedEvents: InventoryActionDispatcher,
    onRetry: InventoryActionDispatcher,
    onOpenChatClick: () -> Unit
) {
    // A live pair takes precedence over the item's stored status. When both are null the status
    // falls back to PENDING, which shows the start button unless a booking is in progress.
    val status = downloading?.first ?: (item.getDownloadingStatus?.value ?: DownloadStatus.PENDING)
    val passedEvent = item.passedEvents?.value ?: false
    // A preorder counts as booking until its booking status is exactly "done". A null preorder
    // counts as not booking.
    val isBooking = (item.preorder == true) && item.bookingStatus != "done"
    val isBookingCanceled = item.bookingStatus == "canceled"
    // An errored preorder also counts as booking, so it hides the button, and the else-if order
    // then shows the retry card rather than the date row. The canceled check does not require
    // preorder.
    val isError = (item.preorder == true) && item.bookingStatus == "error"

    val showDownloadButton =
        (status == DownloadStatus.DOWNLOADED || status == DownloadStatus.PENDING || status == DownloadStatus.ERROR) &&
                !isBooking && !isBookingCanceled

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card appears for every status except DOWNLOADED and PENDING. For example, ERROR
        // shows both this card and the start button.
        if (status != DownloadStatus.DOWNLOADED && status != DownloadStatus.PENDING) {

            // Progress from the pair comes in percent
            val calcPercent = if (downloading != null) downloading.second.toFloat().div(100.0F)
            else item.progress.floatValue

            // A pair value of 45 becomes 0.45. Without a pair, the item's own progress float is
            // used directly as the fraction.
            DownloadProgressDetails(item, status, calcPercent, onDownload)
        }

        if (showDownloadButton) {

            val text = if (status == DownloadStatus.DOWNLOADED)
                stringResource(R.string.btn_stop)
            else
                stringResource(R.string.btn_start)
            // Keying on status and both callbacks keeps the same lambda across recompositions
            // until one of them changes. DOWNLOADED maps to the stop action, and PENDING and ERROR
            // map to the pending action.
            val action = remember(status, onPendingAction, onStopAction) {
                { if (status == DownloadStatus.DOWNLOADED) onStopAction() else onPendingAction() }
            }

            Buttons.TextButton(
                action,
                text
            )

        } else if (isError) {
            ErrorRetryCard(
                item = item,
                isPreorderView = true,
                onRetryPlanning = onRetry
            )
        } else if (isBookingCanceled) {
            OpenChatPrompt(onOpenChatClick)
        } else if (isBooking) {
            ItemDateRow(item, true)
        }

        // The spacer and the button share the passedEvent check. They are placed after whichever
        // branch above was chosen.
        if (passedEvent)
            Spacer(
                modifier = Modifier.height(8.dp),
            )

        if (passedEvent)
            Buttons.TextButton(
                action = onPassedEvents,
                text = stringResource(R.string.config_passed_event_message),
                color = Color.White,
                textColor = Color.DarkGray
            )
    }
}

/**
 * Expects calcPercent as a fraction from 0 to 1, which drives both the bar and the
 * downloaded-megabytes figure.
 */
@Composable
fun DownloadProgressDetails(
    item: InventoryItem,
    status: DownloadStatus,
    calcPercent: Float,
    onDownload: InventoryActionDispatcher
) {
    // Converts bytes to megabytes by dividing by 1024 twice. A null size gives 0, so both figures
    // read zero.
    val sizeF = (item.size ?: 0L) / 1024.0F / 1024.0F
    // The multiply and divide by 100 cancel out, leaving calcPercent times sizeF. For example,
    // 0.45 with a 200 MB file gives 90 MB.
    val sizeText = (calcPercent * 100.0F * sizeF) / 100.0F

    val isError = status == DownloadStatus.ERROR

    // On error the size figures are dropped and a fixed error string is shown instead.
    val progressDescription = if (isError) stringResource(R.string.text_download_error)
    else stringResource(R.string.text_progress_download, sizeText, sizeF)

    // STOP shows the download icon and ERROR the error icon. Any other status reaching this card
    // from DownloadStatusRow gets the stop icon.
    val imageId = when (status) {
        DownloadStatus.STOP -> R.drawable.ic_download
        DownloadStatus.ERROR -> R.drawable.ic_error
        else -> R.drawable.ic_stop_download_fill
    }
    // The background is drawn before the clip, and both use the same 16 dp shape, so the
    // clickable's ripple stays inside the rounded corners. A tap anywhere on the card calls
    // onDownload.
    Row(
        modifier = Modifier
            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(2131099727)),
                onClick = onDownload
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.text_progress_caption),
                modifier = Modifier.fillMaxWidth(),
                color = Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.family,
            )
            Spacer(modifier = Modifier.height(6.dp))

            // Animates toward each new fraction, so the bar moves smoothly instead of jumping when
            // a new percentage arrives.
            val animatedProgress by animateFloatAsState(targetValue = calcPercent, label = "")
            Indicators.LinearProgress(
                progress = animatedProgress,
                new = if (isError) 2131101231 else 2131100603
            )
            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = progressDescription,
                modifier = Modifier,
                color = colorResource(2131099705),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.family
            )
        }
        // The tint uses the same isError condition as the bar, so the icon and the bar always
        // change color together.
        Icon(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.size(52.dp),
            tint = colorResource(if (isError) 2131101231 else 2131100603)
        )
    }
    // This spacer is emitted after the Row into the caller's layout, so it separates the card from
    // whatever comes next there.
    Spacer(modifier = Modifier.height(8.dp))
}
