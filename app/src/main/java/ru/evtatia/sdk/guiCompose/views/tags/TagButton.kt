/*
 * Draws a pill-shaped tag with one line of text, styled by a TagButtonType and an enabled flag,
 * and clickable only when onClick is given. TagButton builds a single modifier chain on a Box. It
 * asks the private color functions and setTagBorder for the background, text color and optional
 * outline of each type, switching to the disabled variants when enabled is false. Every color and
 * size comes from YooTheme, so these functions run only inside a composition.
 */
package ru.evtatia.sdk.guiCompose.views.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.Text
import androidx.compose.material.ripple
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun TagButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, type: TagButtonType, onClick: (() -> Unit)? = null) {
    // Clip comes before background so the fill follows the rounded corners, and padding comes last
    // so it insets only the text while the click area covers the whole tag.
    Box(
        modifier = modifier
            .testTag("Tag.button")
            .height(YooTheme.dimens.tagsHeight)
            .clip(RoundedCornerShape(YooTheme.dimens.radiusM))
            .run {
                when (enabled) {
                    true -> this.background(color = getBackgroundColor(type))
                    else -> this.background(color = getDisabledBackgroundColor(type))
                }
            }
            .setTagBorder(type, enabled)
            .run {
                // Without onClick the chain is returned unchanged, so the tag has no click
                // handling or ripple; with onClick but enabled false, clickable is still added but
                // ignores taps.
                onClick?.let {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        enabled = enabled,
                        onClick = it
                    )
                }
                    ?: this
            }
            .padding(horizontal = YooTheme.dimens.spaceS),
        contentAlignment = Alignment.Center
    ) {
        // One line with an ellipsis trims long labels at the end instead of wrapping them inside
        // the fixed tag height.
        Text(
            text,
            modifier = Modifier
                .testTag("Tag.text"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = YooTheme.typography.caption1.copy(
                color = when (enabled) {
                    true -> getContentColor(type)
                    false -> getDisabledContentColor(type)
                }
            )
        )
    }
}

@Composable
private fun getBackgroundColor(type: TagButtonType): Color = when (type) {
    TagButtonType.NORMAL -> YooTheme.colors.theme.tint
    TagButtonType.FADE -> YooTheme.colors.theme.tintGhost
    // STROKE has a transparent fill, so it is drawn only by the outline from setTagBorder.
    TagButtonType.STROKE -> Color.Transparent
    TagButtonType.INVERSE -> YooTheme.colors.type.inverse
}

@Composable
private fun getContentColor(type: TagButtonType): Color = when (type) {
    TagButtonType.NORMAL -> YooTheme.colors.type.inverse
    TagButtonType.FADE -> YooTheme.colors.theme.tint
    TagButtonType.STROKE -> YooTheme.colors.theme.tint
    TagButtonType.INVERSE -> YooTheme.colors.theme.tint
}

/**
 * NORMAL and FADE share actionRipple, INVERSE uses its inverse counterpart, and STROKE stays
 * transparent.
 */
@Composable
private fun getDisabledBackgroundColor(type: TagButtonType): Color = when (type) {
    TagButtonType.NORMAL -> YooTheme.colors.background.actionRipple
    TagButtonType.FADE -> YooTheme.colors.background.actionRipple
    TagButtonType.STROKE -> Color.Transparent
    TagButtonType.INVERSE -> YooTheme.colors.background.actionRippleInverse
}

@Composable
private fun getDisabledContentColor(type: TagButtonType): Color = when (type) {
    TagButtonType.NORMAL -> YooTheme.colors.type.disable
    TagButtonType.FADE -> YooTheme.colors.type.disable
    TagButtonType.STROKE -> YooTheme.colors.type.disable
    TagButtonType.INVERSE -> YooTheme.colors.type.ghostInverse
}

@Composable
private fun Modifier.setTagBorder(type: TagButtonType, enabled: Boolean): Modifier = if (type == TagButtonType.STROKE) {
    this.border(
        YooTheme.dimens.tagsStrokeWidth, SolidColor(
            when (enabled) {
                true -> YooTheme.colors.theme.tint
                else -> YooTheme.colors.background.actionRipple
            }
        ), RoundedCornerShape(YooTheme.dimens.radiusM)
    )
} else {
    this
}
