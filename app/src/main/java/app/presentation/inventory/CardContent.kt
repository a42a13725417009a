/*
 * Draws the header row of the collapsible card: a single-line title scaled from its start edge by
 * the shared progress, and an outlined cancel button that fades in with that progress. The caller
 * owns the progress and the row height, and this class only reads them. Because progress.value is
 * read during composition, every change in progress recomposes the row.
 */
package app.presentation.inventory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R

class CardContent(private val height: Dp, private val progress: State<Float>, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Both children use weight with fill off, so each takes at most its share of the width
        // (1.2 against 0.5) but may be narrower than that.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title scales from 4/7 of its size up to full size as the card expands
            val scale = progress.value * 0.4285714f + 0.5714286f

            // The scale is applied in the graphics layer, which does not change layout, so the
            // ellipsis is decided at the full 35sp size. At progress 0.5 the title draws at about
            // 0.786 of that size.
            Text(
                text = stringResource(R.string.divider_c2),
                modifier = Modifier
                    .weight(1.2f, fill = false)
                    .graphicsLayer(remember(scale) { ScaleGraphicsLayer(scale) }),
                color = Color.White,
                fontSize = 35.sp,
                fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only show the button once the card has started expanding
            if (progress.value > 0.05f) {
                // Alpha tracks progress directly, so the button appears at just over 5% opacity
                // and is fully opaque at progress 1. The container and both disabled colours are
                // transparent, which leaves only the border and the white label visible.
                FilledTonalButton(
                    onClick = onClick,
                    modifier = Modifier
                        .graphicsLayer { alpha = progress.value }
                        .weight(0.5f, fill = false),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonColors(
                        Color.Transparent,
                        Color.White,
                        Color.Transparent,
                        Color.Transparent
                    ),
                    border = BorderStroke(1.dp, colorResource(R.color.plan_border)),
                    contentPadding = PaddingValues(8.dp, 12.dp, 8.dp, 12.dp)
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        }
    }
}
