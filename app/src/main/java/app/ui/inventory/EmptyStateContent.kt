/*
 * Shows one info row for the empty inventory state: an info icon, a message that takes the
 * remaining width, and a gift icon, spaced 8dp apart inside 16dp padding.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/**
 * Because it is an object with an invoke operator, callers draw it by writing EmptyStateContent()
 * as if it were a composable function.
 */
object EmptyStateContent {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both icons have a null content description, so accessibility services treat them as
            // decoration and read only the text. Color.Unspecified keeps each drawable's own
            // colors instead of tinting it.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_info_outline_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
            // weight(1f) gives the text all the width left after the two fixed 24dp icons, so a
            // long message wraps between them.
            Text(
                text = stringResource(R.string.added_to_the_room_to_unbox_when_the_season_starts),
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 21.sp,
            )
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_boxgift),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
        }
    }
}
