/*
 * Renders the action area shown under an inventory item in Compose. InventoryItemContent reads the
 * first ticket and the booking status, then picks at most one of the other composables to draw: a
 * ticket card, a date row, an error card with a retry button, or a prompt to open the chat. The
 * cards only forward the caller's callbacks to buttons or clickable text and hold no state of
 * their own. The isPreorderView flag changes the label text and whether the error card's button
 * shows.
 */
package app.inventory.ui2

import Y.e_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b1.G_2
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.common.data.ticketPassed
import common.DateFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import v0.A_2

/**
 * Picks one card per item, so the order of the when branches is the priority: an attached ticket
 * wins over any booking status.
 */
@Composable
fun InventoryItemContent(
    item: InventoryItem,
    onOpenBotClick: InventoryActionDispatcher,
    onViewTicketClick: InventoryActionDispatcher,
    onRetryPlanning: InventoryActionDispatcher,
    onOpenChatClick: () -> Unit
) {
    // Only the first ticket counts, and a null list, an empty list or a null flag all give false.
    val hasTicket = item.tickets?.firstOrNull()?.ticketAttached == true
    val isPending = item.bookingStatus == "pending"
    // A null hasTour counts as no tour, so a canceled item without that flag still gets the chat
    // prompt.
    val isCanceled = item.bookingStatus == "canceled" && item.hasTour != true
    val isError = item.bookingStatus == "error"

    Column(modifier = Modifier) {
        // With no matching branch, for example a "done" item without an attached ticket, the
        // column stays empty. A "pending" item whose first ticket is attached shows the ticket
        // card, not the date row.
        when {
            hasTicket -> TourActionCard(item, onOpenBotClick, onViewTicketClick)
            isPending -> ItemDateRow(item, false)
            isError -> ErrorRetryCard(item, false, onRetryPlanning)
            isCanceled -> OpenChatPrompt(onOpenChatClick)
        }
    }
}

/**
 * Draws an icon followed by a two-style label and date, with the date chosen by preorder state.
 */
@Composable
fun ItemDateRow(item: InventoryItem, isPreorderView: Boolean) {
    // Preorders show their travel date, booked items the date of their first ticket
    val dateText = if (item.preorder == true && item.bookingStatus != "done") {
        // A null travel date becomes an empty string before parsing, so both parse attempts get a
        // non-null input.
        DateFormatter.parseIso(item.travelDate ?: "")?.let {
            DateFormatter.formatShort(it)
        } ?: run {
            // The fallback runs when the ISO parse or the short format gives null. If this second
            // parse also fails, the whole preorder branch yields null.
            val date = DateFormatter.parseAlt(item.travelDate ?: "") ?: return@run null
            try {
                // The month is formatted in the device's default locale, so the same date reads
                // differently across languages. Any exception becomes null, and a null date is
                // shown as an empty date in the label.
                SimpleDateFormat("MMM dd", Locale.getDefault())
                    .format(date)
            } catch (_: Exception) {
                null
            }
        }
    } else {
        // A preorder whose status is "done" also takes this branch and uses the ticket's
        // preformatted date, or null when there are no tickets.
        item.tickets?.firstOrNull()?.dateFormatted
    }

    Row(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(2131099727))
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.appts),
            contentDescription = null,
            modifier = Modifier.size(e_2.d),
            tint = A_2.j
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(2131099726), fontSize = 15.sp, fontWeight = G_2.m)) {
                    // The label resource depends on isPreorderView and gets a trailing space. The
                    // date span adds its own leading space, so two spaces separate label and date.
                    append(stringResource(if (isPreorderView) 2132019665 else 2132017844) + " ")
                }
                withStyle(SpanStyle(color = A_2.b, fontSize = 15.sp, fontWeight = G_2.p)) {
                    // A null date leaves only the surrounding spaces, so the label still renders
                    // with no date after it.
                    append(" ${dateText ?: ""} ")
                }
            }
        )
    }
}

/**
 * Three stacked texts on a rounded background. Only the last "open chat →" line is clickable, not
 * the whole card.
 */
@Composable
fun OpenChatPrompt(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(colorResource(2131099727), RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.something_went_wrong),
            color = A_2.b,
            fontSize = 16.sp,
            fontWeight = G_2.p,
            fontFamily = Font(2131296265, G_2.p).toFontFamily()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.cannot_find_plan),
            color = colorResource(2131099705),
            fontSize = 15.sp,
            fontWeight = G_2.m,
            fontFamily = Font(2131296265, G_2.m).toFontFamily()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "${stringResource(R.string.open_chat)} →",
            modifier = Modifier.clickable { onClick() },
            color = colorResource(2131099709),
            fontSize = 15.sp,
            fontWeight = G_2.m,
            fontFamily = Font(2131296265, G_2.m).toFontFamily()
        )
    }
}

/**
 * Shows an icon and a message row, and below it an optional full-width retry button that calls
 * onRetryPlanning directly.
 */
@Composable
fun ErrorRetryCard(
    item: InventoryItem, isPreorderView: Boolean,
    onRetryPlanning: () -> Unit
) {
    Column(modifier = Modifier) {
        Row(
            S_2.r(Modifier.background(colorResource(2131101230), RoundedCornerShape(8.dp)), null, 3)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.sad),
                contentDescription = null,
                modifier = Modifier.size(e_2.d),
                tint = A_2.j
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(if (isPreorderView) R.string.schedule_automate else R.string.schedule_on_the_go),
                color = colorResource(2131099726),
                fontSize = 15.sp,
                fontWeight = G_2.p,
                fontFamily = Font(2131296265, G_2.p).toFontFamily()
            )
        }
        // Otherwise hidden for preorders and items whose ticket is already attached
        if (isPreorderView || (item.preorder != true && item.tickets?.firstOrNull()?.ticketAttached != true)) {
            Spacer(Modifier.height(8.dp))
            // From InventoryItemContent the flag is false and this card is reached only when no
            // ticket is attached, so the button shows exactly when preorder is not true. All four
            // colour slots use the same resource, so a disabled button looks the same as an
            // enabled one.
            Button(
                onClick = onRetryPlanning,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonColors(
                    colorResource(2131101231),
                    colorResource(2131101231),
                    colorResource(2131101231),
                    colorResource(2131101231)
                ), shape = RoundedCornerShape(8.dp)
            ) {
                Text(stringResource(R.string.ask_for_change))
            }
        }
    }
}

/**
 * A full-width "view ticket" button, plus a second "rate tour" button under a condition.
 */
@Composable
fun TourActionCard(
    item: InventoryItem, onOpenBotClick: InventoryActionDispatcher,
    onViewTicketClick: InventoryActionDispatcher
) {
    // A null hasTour is treated as false, the same way InventoryItemContent treats it for canceled
    // items.
    val hasTour = item.hasTour ?: false
    Column(modifier = Modifier) {
        // The same colour fills all four slots, in the Material3 order of container, content,
        // disabled container and disabled content, with a thin border added.
        Button(
            onClick = onViewTicketClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonColors(
                A_2.e,
                A_2.e,
                A_2.e,
                A_2.e
            ),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, colorResource(2131099696)),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            Text(stringResource(R.string.view_ticket))
        }
        // The rating button appears only when the item has no tour and ticketPassed reports true.
        // For example, an item with hasTour = true never shows it, whatever its ticket.
        if (!hasTour && ticketPassed(item)) {
            Spacer(Modifier.height(8.dp))
            // Enabled container and content share one colour resource, and both disabled slots
            // share another.
            Button(
                onClick = onOpenBotClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonColors(
                    colorResource(2131099726),
                    colorResource(2131099726),
                    colorResource(2131099729),
                    colorResource(2131099729)
                ),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                Text(text = stringResource(R.string.rate_tour))
            }
        }
    }
}
