/*
 * Draws a headline row: a full-width, optionally clickable box holding a title text and an
 * optional trailing element, plus composables for trailing elements (text action, tag chip, icon).
 * The caller passes one of the RowScope helpers as `rightElement` to `Headline`, which invokes it
 * inside its Row so baseline alignment and `weight` share one row. `Headline` reports half of the
 * row's measured width in dp through `onRightWidth`, which a caller can feed back as `maxWidth` to
 * the trailing element on the next composition. Each trailing element adds its own `spaceM` start
 * gap before the title.
 */
package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.chips.ChipView
import ru.evtatia.sdk.guiCompose.views.chips.ChipViewStyle

/**
 * Fraction of the measured row width reported through `onRightWidth` as the space a trailing
 * element may take.
 */
private const val rightElementWidthPercent = 0.5f

/**
 * The whole box, including the horizontal padding, is the click target, and clicks are enabled
 * only when `onClick` is non-null. The default `onRightWidth` is a remembered no-op, so the
 * callback keeps its identity across recompositions.
 */
@Composable
fun Headline(
    text: String,
    modifier: Modifier,
    maxLines: Int,
    textColor: Color,
    textStyle: TextStyle,
    minHeight: Dp,
    paddingTop: Dp,
    paddingBottom: Dp,
    onClick: (() -> Unit)? = null,
    onRightWidth: (Float) -> Unit = remember { {} },
    rightElement: (@Composable RowScope.() -> Unit)? = null
) {
    // Pixels per dp, used to turn the Row's pixel width into dp before it is reported.
    val density = LocalDensity.current.density

    // The ripple from `ripple()` in the clickable below is drawn inside this colored-ripple scope.
    RippleTheme(RippleType.Colored) {
        // `BottomCenter` keeps the Row at the bottom when `minHeight` makes the box taller than
        // its content.
        Box(
            modifier = modifier
                .testTag("Headline.root")
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = onClick != null,
                    onClick = { onClick?.invoke() }
                )
                .padding(
                    start = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Runs after each layout pass. For example, a 720 px row at density 2 reports 720 ×
            // 0.5 / 2 = 180 dp.
            Row(
                modifier = Modifier
                    .padding(top = paddingTop)
                    .onGloballyPositioned {
                        // reports the share of the row width available to the right element, in dp
                        onRightWidth(it.size.width * rightElementWidthPercent / density)
                    }
            ) {
                // `weight(1f)` gives the title whatever width the trailing element leaves, and
                // ellipsis cuts it at `maxLines`. `alignByBaseline` lines its first baseline up
                // with a baseline-aligned trailing element.
                Text(
                    text = text,
                    modifier = Modifier
                        .testTag("Headline.text")
                        .weight(1f)
                        .padding(bottom = paddingBottom)
                        .alignByBaseline(),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = textStyle
                )

                // Invoked with the Row's scope as receiver, so RowScope extensions such as
                // `HeadlineAction` and `HeadlineTag` work here. When null, the title fills the
                // row.
                rightElement?.invoke(this)
            }
        }
    }
}

/**
 * Single-line trailing action that is baseline-aligned with the title and capped at `maxWidth`.
 * Because padding comes before `clickable`, the start gap is not tappable, and `indication = null`
 * shows no ripple.
 */
@Composable
fun RowScope.HeadlineAction(
    action: String,
    color: Color,
    maxWidth: Dp,
    onClick: () -> Unit
) {
    Text(
        text = action,
        modifier = Modifier
            .testTag("Headline.action")
            .padding(
                start = YooTheme.dimens.spaceM,
            )
            .widthIn(max = maxWidth)
            .alignByBaseline()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = YooTheme.typography.bodyMedium
    )
}

/**
 * Same as `HeadlineAction` but not a RowScope extension, so it has no baseline alignment and can
 * be placed outside a Row. It uses the same `Headline.action` test tag.
 */
@Composable
fun HeadlineSecondaryAction(
    action: String,
    color: Color,
    maxWidth: Dp,
    onClick: () -> Unit
) {
    Text(
        text = action,
        modifier = Modifier
            .testTag("Headline.action")
            .padding(
                start = YooTheme.dimens.spaceM,
            )
            .widthIn(max = maxWidth)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = YooTheme.typography.bodyMedium
    )
}

/**
 * Wraps a tint-style chip in a box that is capped at `maxWidth` and baseline-aligned in the
 * headline row. The chip receives the click handler.
 */
@Composable
fun RowScope.HeadlineTag(
    value: String,
    maxWidth: Dp,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.spaceM,
            )
            .widthIn(max = maxWidth)
            .alignByBaseline(),
        contentAlignment = Alignment.Center
    ) {
        ChipView(
            text = value,
            style = ChipViewStyle.Tint,
            onClick = onClick
        )
    }
}

/**
 * Decorative icon, since `contentDescription` is null, tappable without a ripple. It adds the same
 * start gap as the other trailing elements and has no width cap.
 */
@Composable
fun HeadlineIcon(painter: Painter, tint: Color, onClick: () -> Unit) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .testTag("Headline.icon")
            .padding(
                start = YooTheme.dimens.spaceM,
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        tint = tint
    )
}
