/*
 * Shows a modal bottom sheet for a booking promo code, but only while visible is true. It reads
 * the code from a string resource and hands it, with both callbacks and the current Context, to
 * BookingSheetContent, which lays out the sheet. promoCodeRow is the row that content places in
 * the middle: a label over the bold code in a weighted column, a thin divider, and a copy icon
 * that runs the given callback. The sheet's rounded top, white container and absent drag handle
 * are fixed here, so callers control only visibility and the two callbacks.
 */
package booking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFonts
import com.nordator.app.R

// Composables of the booking promo-code bottom sheet.
object BookingComposables {

    // A bottom sheet that wraps the booking sheet content; nothing when not visible.
    // onDismiss: the sheet's dismissal (and its header button); onAction: the sheet's action row.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun bookingSheet(visible: Boolean, onDismiss: () -> Unit, onAction: () -> Unit) {
        // Returning before any composable call removes the ModalBottomSheet from composition as
        // soon as visible turns false, and a fresh sheet is built the next time it turns true.
        if (!visible) return
        // The Context is captured during composition because the copy callback built from it runs
        // later in a click handler, where LocalContext cannot be read.
        val context = LocalContext.current
        // The promo code comes from a string resource, not from the caller.
        val promoCode = stringResource(R.string.booking_promo_code)
        // This code never hides the sheet itself; after onDismissRequest fires, the caller must
        // set visible to false.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
            containerColor = Color.White,
            dragHandle = null,
        ) {
            // BookingSheetContent extends ColumnScope, so it can only be called inside a column
            // scope such as this sheet's content block.
            BookingSheetContent(promoCode, onDismiss, onAction, context)
        }
    }

    // A styled row showing the promo code with a tap-to-copy action.
    @Composable
    fun promoCodeRow(promoCode: String, onCopy: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(colorResource(R.color.plan_border), RoundedCornerShape(8.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Label and code, stacked
            Column(modifier = Modifier.weight(1f)) {
                // A small caption above the code, in the inactive reservation colour.
                Text(
                    stringResource(R.string.booking_promo_label),
                    color = colorResource(R.color.reservation_inactive),
                    fontSize = 13.sp,
                    fontFamily = AppFonts.fontFamily,
                )
                // The promo code from the string resource, shown as given, larger and bold.
                Text(
                    promoCode,
                    color = Color.DarkGray,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                )
            }
            // Vertical divider, spacing and copy icon
            Box(Modifier.width(1.dp).height(40.dp).background(colorResource(R.color.plan_border), RectangleShape))
            // The gap on the divider's left comes from the weighted column filling the space; only
            // the icon side needs a spacer.
            Spacer(Modifier.width(16.dp))
            // Only the 24dp icon is clickable, so tapping the code text does not copy. The "Copy"
            // string serves as its accessibility description. Color.Unspecified keeps the
            // drawable's own colours.
            Icon(
                painterResource(R.drawable.booking_promo_copy),
                "Copy",
                Modifier.size(24.dp).clickable(onClick = onCopy),
                tint = Color.Unspecified,
            )
        }
    }
}
