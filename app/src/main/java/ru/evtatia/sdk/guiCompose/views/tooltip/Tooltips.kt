/*
 * Shows a text tooltip in a Compose Popup beside an anchor rectangle, with an arrow pointing at
 * the anchor. Each public view keeps an arrow offset in state and passes a setter to PopupTooltip.
 * When the popup is positioned, its position provider uses the anchor, the popup size and the
 * window size to work out where the popup goes and how far the arrow must shift. It writes that
 * shift back to the state and returns the position. TooltipContent then stacks the rounded body
 * and the arrow in the order the direction sets. The two pixel functions at the end use matching
 * edge checks, so the arrow stays over the anchor when the body is pushed in from a screen edge.
 */
package ru.evtatia.sdk.guiCompose.views.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import kotlin.math.roundToInt

@Composable
private fun PopupTooltip(
    anchor: Rect,
    direction: TooltipDirection,
    dismissOnClickOutside: Boolean,
    onDismissRequest: () -> Unit,
    onArrowOffset: (Dp) -> Unit,
    content: @Composable () -> Unit
) {
    // Pixels per dp. It turns the theme's dp padding into px for the pixel-based position maths,
    // and turns the px arrow shift back into dp.
    val density = LocalDensity.current.density
    val minHorizontalPadding = YooTheme.dimens.tooltipMinHorizontalPadding.value * density

    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                // This is computed from the caller's anchor, not from the provider's anchorBounds
                // parameter, so that Rect must be in the same pixel coordinates as windowSize.
                // Example at density 2: a shift of -66 px becomes -33 dp.
                val arrowOffset = calculateArrowOffset(anchor, popupContentSize, windowSize, minHorizontalPadding) / density
                // The value is reported while the popup is being positioned. Callers store it in
                // state, so the content recomposes with the arrow moved.
                onArrowOffset(arrowOffset.dp)
                return calculateOffset(direction, anchor, popupContentSize, windowSize, minHorizontalPadding)
            }
        },
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(dismissOnClickOutside = dismissOnClickOutside),
        content = content,
    )
}

@Composable
private fun TooltipContent(
    modifier: Modifier,
    message: String,
    contentColor: Color,
    backgroundColor: Color,
    direction: TooltipDirection,
    offsetX: Dp,
    onActionClick: () -> Unit = {},
    action: (@Composable () -> Unit)? = null,
) {
    // The arrow sits in a horizontally centred Column, so offsetX moves it from the tooltip's
    // centre. A negative value moves it left.
    val arrow: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .offset(x = offsetX)
                .size(width = YooTheme.dimens.tooltipArrowWidth, height = YooTheme.dimens.tooltipArrowHeight)
                .clip(TooltipArrowShape(direction))
                .background(backgroundColor)
        )
    }

    // Width stays between the theme's minimum and maximum. The clip comes before background, so
    // the fill follows the rounded corners.
    val body: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .widthIn(
                    min = YooTheme.dimens.tooltipMinWidth,
                    max = YooTheme.dimens.tooltipMaxWidth
                )
                .clip(
                    RoundedCornerShape(
                        YooTheme.dimens.spaceXS
                    )
                )
                .background(backgroundColor)
                .padding(
                    horizontal = YooTheme.dimens.spaceS,
                    vertical = YooTheme.dimens.spaceXS
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lines are centred inside the text's own width, while the Text itself is placed
            // at the column's start edge.
            Text(
                text = message,
                color = contentColor,
                textAlign = TextAlign.Center,
                style = YooTheme.typography.caption1,
                modifier = Modifier
                    .testTag("Tooltip.message")
                    .align(Alignment.Start)
            )
            // Only the onboarding action view passes an action, and it appears below the message.
            action?.invoke()
        }
    }

    val root = modifier.testTag("Tooltip.root")

    // The whole tooltip, arrow included, is clickable with no ripple. With the default empty
    // onActionClick, a tap does nothing. The remembered interaction source keeps one instance
    // across recompositions.
    Column(
        modifier = root.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onActionClick
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The arrow always points to the anchor: below the body for Top, above it for Bottom
        when (direction) {
            TooltipDirection.Top -> {
                body()
                arrow()
            }

            TooltipDirection.Bottom -> {
                arrow()
                body()
            }
        }
    }
}

@Composable
fun TooltipDefaultView(
    message: String,
    onDismissRequest: () -> Unit,
    anchorBounds: Rect,
    direction: TooltipDirection,
    modifier: Modifier = Modifier,
) {
    // Starts at 0 dp, so the arrow stays centred until the position provider reports a shift.
    var arrowOffset: Dp by remember { mutableStateOf(0.dp) }

    PopupTooltip(
        anchor = anchorBounds,
        direction = direction,
        dismissOnClickOutside = true,
        onDismissRequest = onDismissRequest,
        onArrowOffset = { arrowOffset = it },
    ) {
        TooltipContent(
            modifier = modifier,
            message = message,
            backgroundColor = YooTheme.colors.background.inverse,
            contentColor = YooTheme.colors.type.inverse,
            direction = direction,
            offsetX = arrowOffset,
        )
    }
}

/**
 * Unlike the other two views, a tap outside does not dismiss by default, and a tap anywhere on the
 * tooltip calls onActionClick.
 */
@Composable
fun TooltipOnboardingActionView(
    message: String,
    action: String,
    onActionClick: () -> Unit,
    onDismissRequest: () -> Unit,
    anchorBounds: Rect,
    direction: TooltipDirection,
    modifier: Modifier = Modifier,
    dismissOnClickOutside: Boolean = false,
) {
    var arrowOffset: Dp by remember { mutableStateOf(0.dp) }

    PopupTooltip(
        anchor = anchorBounds,
        direction = direction,
        dismissOnClickOutside = dismissOnClickOutside,
        onDismissRequest = onDismissRequest,
        onArrowOffset = { arrowOffset = it },
    ) {
        // The action label is uppercased, shown on a single line and ellipsized when too long,
        // with a small gap above it.
        TooltipContent(
            modifier = modifier,
            message = message,
            backgroundColor = YooTheme.colors.theme.tint,
            contentColor = YooTheme.colors.type.inverse,
            direction = direction,
            offsetX = arrowOffset,
            onActionClick = onActionClick,
            action = {
                Text(
                    text = action.uppercase(),
                    color = YooTheme.colors.type.inverse,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YooTheme.typography.headline1,
                    modifier = Modifier
                        .testTag("Tooltip.action")
                        .padding(top = YooTheme.dimens.spaceXS)
                )
            },
        )
    }
}

/**
 * Behaves like the default view except for the tint background colour.
 */
@Composable
fun TooltipOnboardingView(
    message: String,
    onDismissRequest: () -> Unit,
    anchorBounds: Rect,
    direction: TooltipDirection,
    modifier: Modifier = Modifier,
) {
    var arrowOffset: Dp by remember { mutableStateOf(0.dp) }

    PopupTooltip(
        anchor = anchorBounds,
        direction = direction,
        dismissOnClickOutside = true,
        onDismissRequest = onDismissRequest,
        onArrowOffset = { arrowOffset = it },
    ) {
        TooltipContent(
            modifier = modifier,
            message = message,
            backgroundColor = YooTheme.colors.theme.tint,
            contentColor = YooTheme.colors.type.inverse,
            direction = direction,
            offsetX = arrowOffset,
        )
    }
}

// Shift of the arrow (in px) when a tooltip wider than the anchor would leave the screen horizontally
private fun calculateArrowOffset(
    anchorBounds: Rect,
    tooltipSize: IntSize,
    screenSize: IntSize,
    minHorizontalPadding: Float,
): Float {
    // An anchor at least as wide as the tooltip needs no arrow shift, even if the tooltip is later
    // clamped at a screen edge.
    if (tooltipSize.width <= anchorBounds.right - anchorBounds.left) {
        return 0f
    }

    // Returns how far calculateOffset will push the body, with the opposite sign. Left example:
    // centre 50, width 200, padding 16 gives 50 - 100 - 16 = -66, while calculateOffset moves x
    // from -50 to 16. Right example: centre 1000, width 200, screen 1080 gives 1000 + 100 - 1080 +
    // 16 = 36, matching x moving from 900 to 864.
    return when {
        (anchorBounds.center.x - tooltipSize.width / 2f < minHorizontalPadding) -> (
                anchorBounds.center.x
                        - tooltipSize.width / 2f
                        - minHorizontalPadding
                )

        (anchorBounds.center.x + tooltipSize.width / 2f > screenSize.width) -> (
                anchorBounds.center.x
                        + tooltipSize.width / 2f
                        - screenSize.width
                        + minHorizontalPadding
                )

        else -> 0f
    }
}

private fun calculateOffset(
    direction: TooltipDirection,
    anchorBounds: Rect,
    tooltipSize: IntSize,
    screenSize: IntSize,
    minHorizontalPadding: Float,
): IntOffset {
    var xPosition: Float
    val yPosition: Float

    // Both directions centre the body on the anchor. Top places the tooltip's bottom edge on the
    // anchor's top, and Bottom places its top edge on the anchor's bottom.
    when (direction) {
        TooltipDirection.Top -> {
            xPosition = anchorBounds.center.x - tooltipSize.width / 2f
            yPosition = anchorBounds.top - tooltipSize.height
        }
        TooltipDirection.Bottom -> {
            xPosition = anchorBounds.center.x - tooltipSize.width / 2f
            yPosition = anchorBounds.bottom
        }
    }

    // Keeps at least the padding between the tooltip and the left edge of the window.
    if (xPosition <= minHorizontalPadding) {
        xPosition = minHorizontalPadding
    }

    // This right-edge check runs after the left clamp and overrides it. A tooltip wider than the
    // screen minus the padding therefore ends up flush right minus the padding, and x can go
    // negative.
    return IntOffset(
        x = if (tooltipSize.width + xPosition >= screenSize.width) {
            (screenSize.width - tooltipSize.width - minHorizontalPadding).roundToInt()
        } else {
            xPosition.roundToInt()
        },
        y = yPosition.roundToInt(),
    )
}
