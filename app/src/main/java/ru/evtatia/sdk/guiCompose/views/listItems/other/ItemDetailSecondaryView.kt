/*
 * Lays out a clickable list row with a title on the left and a right-aligned column holding a
 * value above a secondary subvalue. The row measures its own width after layout and caps the value
 * column at half of it, so long values wrap instead of pushing the title out. The row draws a
 * colored ripple on click and can show a divider at the bottom.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import colors.secondaryTextColor

import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider

@Composable
public fun ItemDetailSecondaryView(
    title: String,
    value: String,
    subvalue: String,
    modifier: Modifier = Modifier,
    hasDivider: Boolean = false,
    onClick: () -> Unit = { }
) {
    // Starts at Float.MAX_VALUE so the first composition places no cap on the value column; once
    // the row is measured, the callback lowers it and the state change recomposes the row.
    var textMaxWidth by remember { mutableStateOf(Float.MAX_VALUE) }
    // Pixels per dp, used to turn the measured pixel width into the dp value that widthIn expects.
    val displayDensity = LocalDensity.current.density

    RippleTheme(RippleType.Colored) {
        // The click handler comes before the padding, so the touch area and ripple cover the whole
        // row, including the start padding.
        Box(
            modifier = modifier
                .testTag("ItemDetailSecondaryView.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClick
                )
                .padding(start = YooTheme.dimens.spaceM)
                .height(YooTheme.dimens.listItemLargeSize)
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        end = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    )
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        // the value column may take at most half of the row width, in dp
                        val width = coordinates.size.width * 0.5f
                        // Measured width is in pixels and already excludes the row's end padding;
                        // for example, a 1080 px row at density 3 gives 540 px / 3 = 180 dp.
                        textMaxWidth = (width / displayDensity).toFloat()
                    }
                    .align(Alignment.Center),
                verticalAlignment = Alignment.Top
            ) {
                // Weight with fill makes the title take whatever width remains after the
                // unweighted value column has been measured.
                Text(
                    modifier = Modifier
                        .testTag("ItemDetailSecondaryView.title")
                        .weight(1f, true),
                    text = title,
                    color = YooTheme.secondaryTextColor(),
                    style = YooTheme.typography.body
                )
                // The start padding sits inside the width cap, so the gap between title and value
                // counts toward the half-row limit.
                Column(
                    modifier = Modifier
                        .widthIn(max = textMaxWidth.dp)
                        .padding(start = YooTheme.dimens.spaceXS),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        modifier = Modifier.testTag("ItemDetailSecondaryView.value"),
                        text = value,
                        textAlign = TextAlign.End,
                        style = YooTheme.typography.bodyMedium
                    )
                    Text(
                        modifier = Modifier.testTag("ItemDetailSecondaryView.subvalue"),
                        text = subvalue,
                        color = YooTheme.secondaryTextColor(),
                        textAlign = TextAlign.End,
                        style = YooTheme.typography.caption1
                    )
                }
            }
            // Passes the Box scope so the divider can position itself within this row's box.
            if (hasDivider) {
                ListItemDivider(scope = this)
            }
        }
    }
}
