/*
 * Draws a fixed-size rounded tile with a caption of up to two lines and optional icons in its
 * bottom-right corner. BoxIconView and BoxIconLargeView pass a width choice and an icon slot to
 * BoxIconMain, which builds the tile and runs that slot inside its BoxScope. Each icon goes
 * through BoxIcon, which picks an image or vector renderer. The chosen style sets the background,
 * text color, ripple type and icon variant together.
 */
package ru.evtatia.sdk.guiCompose.views.box

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.icons.IconImageView
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorPrimaryInverseView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorPrimaryView

/**
 * Modifier order matters here. Clip runs before background and clickable, so the fill and the
 * ripple stay inside the rounded corners. Padding runs after clickable, so the whole tile reacts
 * to touch while only its content is inset.
 */
@Composable
private fun BoxIconMain(
    title: String,
    modifier: Modifier = Modifier,
    isLarge: Boolean = false,
    style: BoxIconViewStyle = BoxIconViewStyle.Tint,
    onClick: (() -> Unit)? = null,
    icon: @Composable BoxScope.() -> Unit
) {
    // The ripple type is flipped relative to the style: Tint uses RippleType.Inverse and Inverse
    // uses RippleType.Default.
    RippleTheme(
        rippleType = when (style) {
            BoxIconViewStyle.Tint -> RippleType.Inverse
            BoxIconViewStyle.Inverse -> RippleType.Default
        }
    ) {
        // Only the width depends on isLarge; both sizes share the same height.
        Box(
            modifier = modifier
                .size(
                    width = if (isLarge) {
                        YooTheme.dimens.boxIconLargeViewWidth
                    } else {
                        YooTheme.dimens.boxIconViewWidth
                    },
                    height = YooTheme.dimens.boxIconViewHeight,
                )
                .clip(RoundedCornerShape(YooTheme.dimens.radiusBox))
                .background(style.backgroundColor)
                .then(
                    // Only clickable when a click handler is given
                    if (onClick == null) {
                        Modifier
                    } else {
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = onClick,
                        )
                    }
                )
                .padding(YooTheme.dimens.boxIconViewPadding),
        ) {
            // A long title is cut with an ellipsis after two lines instead of overflowing the
            // fixed-height tile.
            Text(
                text = title,
                modifier = Modifier,
                color = style.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = YooTheme.typography.caption1Medium,
            )
            // The icon slot is emitted after the text, so any icon is drawn over the title where
            // the two overlap.
            icon()
        }
    }
}

@Composable
fun BoxIconView(
    title: String,
    modifier: Modifier = Modifier,
    style: BoxIconViewStyle = BoxIconViewStyle.Tint,
    painter: Painter? = null,
    isVectorPainter: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    BoxIconMain(title, modifier, false, style, onClick) {
        // align works because this slot runs in BoxIconMain's BoxScope; a null painter leaves only
        // the title.
        painter?.also { BoxIcon(painter = it, style = style, modifier = Modifier.align(Alignment.BottomEnd), isVectorPainter = isVectorPainter) }
    }
}

@Composable
fun BoxIconLargeView(
    title: String,
    modifier: Modifier = Modifier,
    style: BoxIconViewStyle = BoxIconViewStyle.Tint,
    painters: List<Painter> = emptyList(),
    isVectorPainters: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    BoxIconMain(title, modifier, true, style, onClick) {
        // Every icon aligns bottom-right and is pushed left by an end padding of space2XL times
        // its index. Index 0 touches the corner, and index 2 sits two steps in. Later icons draw
        // over earlier ones, and an empty list shows only the title.
        painters.forEachIndexed { index, painter ->
            BoxIcon(
                painter = painter,
                style = style,
                isVectorPainter = isVectorPainters,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = YooTheme.dimens.space2XL * index)
            )
        }
    }
}

/**
 * Non-vector painters become circular images whatever the style. Vector painters get the
 * inverse-primary variant on Tint tiles and the primary variant on Inverse tiles.
 */
@Composable
private fun BoxIcon(
    painter: Painter,
    style: BoxIconViewStyle,
    modifier: Modifier = Modifier,
    isVectorPainter: Boolean,
) {
    when {
        !isVectorPainter -> IconImageView(
            painter = painter,
            shapeType = IconShapeType.CIRCLE,
            modifier = modifier,
        )
        style == BoxIconViewStyle.Tint -> IconVectorPrimaryInverseView(
            painter = painter,
            modifier = modifier,
        )
        style == BoxIconViewStyle.Inverse -> IconVectorPrimaryView(
            painter = painter,
            modifier = modifier,
        )
    }
}
