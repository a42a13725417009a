/*
 * Renders a toggleable row with an icon and a label. Both are white when selected and dark gray
 * otherwise. Toggling does not pass the new Boolean on; BooleanClickAction calls onClick with the
 * label instead.
 */
package app.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import app.ui.theme.AppFonts

@Composable
fun SelectableRowContent(
    selected: Boolean,
    onClick: (String) -> Unit,
    label: String,
    @DrawableRes iconRes: Int
) {
    // Keying remember on onClick and label keeps one action instance across recompositions, and a
    // change to either key builds a new one.
    val action = remember(onClick, label) { BooleanClickAction(onClick, label) }
    // padding comes after toggleable in the chain, so the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .toggleable(
                value = selected,
                enabled = true,
                role = null,
                onValueChange = action
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "icon",
            tint = if (selected) Color.White else Color.DarkGray
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = if (selected) Color.White else Color.DarkGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily
        )
    }
}
