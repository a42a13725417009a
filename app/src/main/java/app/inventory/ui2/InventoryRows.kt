/*
 * Defines two clickable header rows for an inventory card, one for the ticket and one for the
 * tour. Each row has a leading icon, a bold label that takes the remaining width, and a trailing
 * arrow, all tinted dark gray. The ticket row extends the caller's modifier and adds a yellow
 * rounded background. The product row starts from an empty Modifier with a fixed 46 dp height.
 * Each click runs the supplied no-argument callback, and for the product row that callback is an
 * InventoryActionDispatcher.
 */
@file:JvmName("InventoryRows")

package app.inventory.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R
import app.ui.theme.AppFonts

@Composable
fun ticketRow(modifier: Modifier, launchDispatcher: () -> Unit) {
    // Background comes before clickable and padding, so the yellow fills the whole ripple area and
    // the padding sits inside it. RoundedCornerShape(4) is a percentage of the shape's size, not
    // dp.
    val ticketBackground = modifier
        .background(color = Color.Yellow, shape = RoundedCornerShape(4))

    // The interaction source is remembered so the same instance survives recomposition instead of
    // being created again on every pass.
    val ticketInteractionSource = remember { MutableInteractionSource() }
    val ticketClickable = ticketBackground.clickable(
        interactionSource = ticketInteractionSource,
        indication = ripple(),
        onClick = launchDispatcher
    )

    // The same 8 dp value serves as both the horizontal padding and the gap between the icon and
    // the label.
    val ticketSpacing = 8.dp
    val ticketLayoutModifier = ticketClickable
        .padding(horizontal = ticketSpacing)

    // SpaceEvenly has no free space to distribute here, because the weighted label absorbs all
    // leftover width.
    Row(
        modifier = ticketLayoutModifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_tickets_outline),
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = Color.DarkGray
        )

        Spacer(modifier = Modifier.width(ticketSpacing))

        // weight(1f) stretches the label across the leftover width, which pushes the arrow icon to
        // the row's end.
        Text(
            text = stringResource(R.string.inventory_module_your_ticket),
            modifier = Modifier.weight(1f),
            color = Color.DarkGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
        )

        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = Color.DarkGray
        )
    }
}

@Composable
fun productRow(item: InventoryActionDispatcher) {
    // Unlike ticketRow, this chain starts from a fresh Modifier, so caller sizing and background
    // do not apply.
    val productHeight = 46
    val productHeightModifier = Modifier.height(productHeight.dp)

    val productInteractionSource = remember { MutableInteractionSource() }
    // The dispatcher is itself a () -> Unit, so it serves as onClick and runs its action-code
    // branch on every tap.
    val productClickable = productHeightModifier.clickable(
        interactionSource = productInteractionSource,
        indication = ripple(),
        onClick = item
    )

    val productSpacing = 8.dp
    val productLayoutModifier = productClickable
        .padding(horizontal = productSpacing)

    // With no horizontalArrangement the row uses Start, and the weighted label still pushes the
    // arrow to the end.
    Row(
        modifier = productLayoutModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_tour_outline),
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = Color.DarkGray
        )

        Spacer(modifier = Modifier.width(productSpacing))

        Text(
            text = stringResource(R.string.inventory_module_your_tour),
            modifier = Modifier.weight(1f),
            color = Color.DarkGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
        )

        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = Color.DarkGray
        )
    }
}
