/*
 * Draws a clickable list row with a single-line title, a value on the right, a horizontal progress
 * bar below them, an optional subtitle caption and an optional divider. ItemDetailProgressView
 * fills the value slot of ItemProgressView with single-line text. ItemProgressView keeps two
 * widths in state, filled in by onGloballyPositioned callbacks after layout and converted from
 * pixels to dp. A change in either width triggers a new composition, which caps the value at half
 * the row and sizes the filled part of the bar.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider

/**
 * Passes its arguments through unchanged and supplies the value slot as a one-line Text that is
 * cut off with an ellipsis when it reaches the width cap.
 */
@Composable
fun ItemDetailProgressView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    progress: Float = 0f,
    hasDivider: Boolean = false,
    onClick: () -> Unit = {}
) = ItemProgressView(
    title = title,
    modifier = modifier,
    subtitle = subtitle,
    progress = progress,
    hasDivider = hasDivider,
    onClick = onClick
) {
    Text(
        modifier = Modifier
            .testTag("ItemProgressView.value"),
        text = value,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = YooTheme.typography.bodyMedium,
    )
}

/**
 * Lays out the row and takes the value as a BoxScope slot, so callers can put any content on the
 * right.
 */
@Composable
fun ItemProgressView(
    title: String,
    modifier: Modifier,
    subtitle: String? = null,
    progress: Float = 0f,
    hasDivider: Boolean = false,
    onClick: () -> Unit = {},
    value: @Composable BoxScope.() -> Unit
) {
    // Holds the progress track width in dp. It starts at Float.MAX_VALUE, so the bar has no real
    // width until the track's first layout reports one.
    var progressWidth by remember {
        mutableStateOf(Float.MAX_VALUE)
    }
    // Holds the cap on the value width in dp. Its Float.MAX_VALUE start leaves the value uncapped
    // until the row has been measured once.
    var textMaxWidth by remember {
        mutableStateOf(Float.MAX_VALUE)
    }
    // The measured sizes are in pixels, and dividing by density turns them into dp for the width
    // modifiers.
    val density = LocalDensity.current.density

    // Ripple and clickable sit on the outer Box, so the whole row, divider included, reacts to a
    // tap.
    RippleTheme(RippleType.Colored) {
        Box(
            modifier = modifier
                .testTag("ItemProgressView.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClick
                )
                .padding(start = YooTheme.dimens.spaceM)
                .heightIn(min = YooTheme.dimens.listItemDefaultSize)
        ) {
            // Only the Column is padded at the top, end and bottom. The divider is a sibling in
            // the outer Box, so it ignores this padding and runs to the row's end.
            Column(
                modifier = Modifier
                    .padding(
                        top = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM,
                    )
                    .fillMaxWidth()
            ) {
                // Example: a row 720 px wide at density 2 gives 720 × 0.5 / 2 = 180 dp as the
                // largest width of the value.
                Row(
                    modifier = Modifier
                        .onGloballyPositioned { layoutCoordinates ->
                            // the value may take at most half of the row width
                            textMaxWidth = layoutCoordinates.size.width * 0.5f / density
                        }
                ) {
                    // The weight makes Row measure the value box first, and the title then gets
                    // whatever width is left over.
                    Text(
                        modifier = Modifier
                            .testTag("ItemProgressView.title")
                            .weight(1f),
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = YooTheme.typography.bodyMedium,
                    )
                    // TopEnd alignment keeps a value narrower than its cap pinned to the right
                    // edge.
                    Box(
                        modifier = Modifier
                            .widthIn(max = textMaxWidth.dp)
                            .padding(start = YooTheme.dimens.spaceXS),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        value()
                    }
                }
                // The full-width track is painted in the border colour, and its measured width
                // becomes progressWidth.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = YooTheme.dimens.spaceS)
                        .height(YooTheme.dimens.progressHeight)
                        .background(YooTheme.colors.background.border)
                        .onGloballyPositioned { layoutCoordinates ->
                            progressWidth = layoutCoordinates.size.width / density
                        }
                ) {
                    // The fill is progress times the track width, with no clamping. Example: a 600
                    // px track at density 2 is 300 dp, so a progress of 0.4 draws 120 dp.
                    Spacer(
                        modifier = Modifier
                            .width((progressWidth * progress).dp)
                            .height(YooTheme.dimens.progressHeight)
                            .background(YooTheme.colors.theme.tint)
                    )
                }
                // A null subtitle leaves out the caption line entirely, so the row ends at the
                // progress bar.
                if (subtitle != null) {
                    Text(
                        modifier = Modifier
                            .testTag("ItemProgressView.subtitle")
                            .padding(top = YooTheme.dimens.spaceXS),
                        text = subtitle,
                        color = YooTheme.colors.type.secondary,
                        style = YooTheme.typography.caption1,
                    )
                }
            }
            // The divider is drawn last inside the outer Box, on top of the padded content column.
            if (hasDivider) {
                ListItemDivider()
            }
        }
    }
}
