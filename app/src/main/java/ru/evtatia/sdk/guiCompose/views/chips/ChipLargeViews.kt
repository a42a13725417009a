/*
 * Draws a large rounded chip with a tinted icon and an optional one-line label, swapping each
 * color for its disabled counterpart when enabled is false. Two public overloads feed one shared
 * composable. One reads all six colors from a ChipIconLargeViewStyle and picks a ripple type from
 * that style. The other takes the colors directly and uses the default ripple type. The shared
 * composable builds its click modifier, including the ripple() indication, inside RippleTheme for
 * the chosen ripple type.
 */
package ru.evtatia.sdk.guiCompose.views.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun ChipIconLarge(
    painter: Painter,
    modifier: Modifier,
    text: String?,
    enabled: Boolean,
    textColor: Color,
    iconColor: Color,
    disabledIconColor: Color,
    disabledTextColor: Color,
    backgroundColor: Color,
    disabledBackgroundColor: Color,
    rippleType: RippleType,
    onClick: () -> Unit,
) {
    RippleTheme(rippleType = rippleType) {
        // Modifier order matters here. clip runs before background and clickable, so both the fill
        // and the ripple stay inside the rounded shape. padding runs last, so it insets the
        // content without shrinking the clickable area. The width is at least the chip height, so
        // an icon-only chip is never narrower than it is tall, and it is capped at
        // chipIconMaxWidth.
        val boxModifier = modifier
            .widthIn(min = YooTheme.dimens.chipLargeHeight, max = YooTheme.dimens.chipIconMaxWidth)
            .height(YooTheme.dimens.chipLargeHeight)
            .clip(RoundedCornerShape(YooTheme.dimens.radiusBubble))
            .background(color = if (enabled) backgroundColor else disabledBackgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            )
            .padding(YooTheme.dimens.spaceS)

        Row(modifier = boxModifier, verticalAlignment = Alignment.CenterVertically) {
            // The icon is always drawn at spaceXL size. Its tint switches to disabledIconColor
            // whenever enabled is false.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(YooTheme.dimens.spaceXL),
                tint = if (enabled) iconColor else disabledIconColor
            )
            // The label is shown only when there is some text
            if (!text.isNullOrEmpty()) {

                val labelColor = if (enabled) {
                    textColor
                } else {
                    disabledTextColor
                }

                // With maxLines 1 and Ellipsis, a label wider than the space left under the
                // max-width cap is cut off with an ellipsis instead of wrapping. The "Chip.text"
                // tag lets UI tests find the label.
                Text(
                    text = text,
                    modifier = Modifier.testTag("Chip.text").padding(start = YooTheme.dimens.spaceXS),
                    color = labelColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YooTheme.typography.caption1Medium
                )
            }
        }

    }


}

@Composable
fun ChipIconLargeView(
    painter: Painter,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    style: ChipIconLargeViewStyle = ChipIconLargeViewStyle.InverseTint,
    onClick: () -> Unit = {},
) {
    // All six colors are read from the style on each call. InverseTint maps to the Colored ripple,
    // and every other style maps to AlwaysWhite.
    ChipIconLarge(
        painter = painter,
        modifier = modifier,
        text = text,
        enabled = enabled,
        textColor = style.getTextColor(),
        iconColor = style.getIconColor(),
        disabledIconColor = style.getDisabledIconColor(),
        disabledTextColor = style.getDisabledTextColor(),
        backgroundColor = style.getBackgroundColor(),
        disabledBackgroundColor = style.getDisabledBackgroundColor(),
        onClick = onClick,
        rippleType = if (style == ChipIconLargeViewStyle.InverseTint) RippleType.Colored else RippleType.AlwaysWhite,
    )
}

/**
 * Every color defaults to Color.Unspecified and is passed through unchanged. With that default,
 * Icon leaves the painter untinted and Text falls back to the color of the caption1Medium style.
 */
@Composable
fun ChipIconLargeView(
    painter: Painter,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    textColor: Color = Color.Unspecified,
    disabledTextColor: Color = Color.Unspecified,
    iconColor: Color = Color.Unspecified,
    disabledIconColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    disabledBackgroundColor: Color = Color.Unspecified,
    onClick: () -> Unit = {}
) {
    ChipIconLarge(
        painter = painter,
        modifier = modifier,
        text = text,
        enabled = enabled,
        textColor = textColor,
        iconColor = iconColor,
        disabledIconColor = disabledIconColor,
        disabledTextColor = disabledTextColor,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        rippleType = RippleType.Default,
        onClick = onClick,
    )
}
