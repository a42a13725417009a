/*
 * Lays out the inner column of the booking bottom sheet: a header with a title and close button,
 * the promo code row, and a clickable action row. The close button and the action row both call
 * onDismiss. The action row then calls onAction, so the sheet is told to close before the
 * follow-up action runs. The copy action is a PromoCopyLambda in copy mode, which uses the passed
 * Context for the clipboard, the toast and the analytics event.
 */
package booking

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFonts
import com.nordator.app.R

// Column content of the booking bottom sheet: header (title, close), the promo code row, the action row.
@Composable
fun ColumnScope.BookingSheetContent(promoCode: String, onDismiss: () -> Unit, onAction: () -> Unit, context: Context) {
    // This 16dp padding applies inside the sheet's own container, around all three sections.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Header row: title and icon button (it calls onDismiss, as the sheet's dismissal does)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all width the button does not need, keeping the close
            // button at the right edge even for long titles.
            Text(
                stringResource(R.string.booking_sheet_title),
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily,
                ),
            )
            // SheetIconLambda is a top-level value, so the same content lambda instance is reused
            // on every recomposition.
            IconButton(onClick = onDismiss, content = SheetIconLambda)
        }
        Spacer(Modifier.height(16.dp))
        // Kind 0 selects the copy branch: it puts the code on the clipboard, shows the
        // promo_code_copied toast and logs booking_promocode_copied. A new instance is built on
        // each recomposition.
        BookingComposables.promoCodeRow(promoCode, PromoCopyLambda(context, promoCode, 0))
        Spacer(Modifier.height(24.dp))

        // Clickable action row (the compiler output's remembered click holds both callbacks: R8's PairedActionLambda)
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onDismiss(); onAction() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted label pushes the trailing text and arrow to the row's end. The whole
            // row, not just this text, is the tap target.
            Text(
                stringResource(R.string.booking_sheet_action),
                Modifier.weight(1f),
                color = colorResource(R.color.reservation_inactive),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            )
            // The nested row keeps the trailing label and arrow together and vertically centred.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.booking_sheet_action_trailing),
                    color = colorResource(R.color.colorAccent),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                )
                // The content description is null because the trailing text beside it already says
                // what the row does. The accent tint matches that text.
                Icon(painterResource(R.drawable.booking_action_arrow), null, tint = colorResource(R.color.colorAccent))
            }
        }
        // Bottom space so the action row does not sit against the sheet's lower edge.
        Spacer(Modifier.height(24.dp))
    }
}
