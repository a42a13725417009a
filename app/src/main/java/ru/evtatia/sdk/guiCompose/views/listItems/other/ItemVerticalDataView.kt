/*
 * Renders a tappable list row with a small secondary-colored caption stacked above a body-styled
 * value. The row sits inside a colored ripple theme, has a fixed height taken from the theme
 * dimensions, and can draw a divider.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import colors.secondaryTextColor
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider

/**
 * Because onClick defaults to an empty lambda, the row always gets the clickable modifier and
 * shows a ripple even when no handler is passed.
 */
@Composable
fun ItemVerticalDataView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    hasDivider: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The ripple() indication is created inside this block, so press feedback uses whatever the
    // Colored ripple type supplies.
    RippleTheme(RippleType.Colored) {
        // Clickable comes before padding, so the start inset also responds to taps. Height is
        // applied last, which fixes the row at listItemLargeSize whatever the text length.
        Box(
            modifier = modifier
                .testTag("ItemVerticalDataView.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClick
                )
                .padding(start = YooTheme.dimens.spaceM)
                .height(YooTheme.dimens.listItemLargeSize),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box already adds spaceM at the start, so only top, end and bottom padding are
            // added here. align(Center) overrides the Box's TopStart alignment for this child.
            Column(
                modifier = Modifier
                    .padding(
                        top = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    )
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                // Each Text starts from a fresh Modifier, so the caller's modifier applies only
                // to the root Box.
                Text(
                    modifier = Modifier.testTag("ItemVerticalDataView.title"),
                    text = title,
                    color = YooTheme.secondaryTextColor(),
                    style = YooTheme.typography.caption1
                )
                // No color is passed, so the value uses the default text color rather than the
                // caption's secondary color.
                Text(
                    modifier = Modifier.testTag("ItemVerticalDataView.value"),
                    text = value,
                    style = YooTheme.typography.body
                )
            }
            // The divider is the Box's last child, so it is drawn over the Column.
            if (hasDivider) ListItemDivider()
        }
    }
}
