package ru.evtatia.sdk.guiCompose.views.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow

import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * A one-line chip in the colors of [style]; a disabled chip takes the style's disabled colors and
 * ignores clicks.
 */
@Composable
fun ChipView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ChipViewStyle = ChipViewStyle.Tint,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .testTag("Chip.root")
            .clip(RoundedCornerShape(YooTheme.dimens.radiusBubble))
            .background(if (enabled) style.backgroundColor else style.disabledBackgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = YooTheme.dimens.spaceS, vertical = YooTheme.dimens.space2XS),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("Chip.text"),
            color = if (enabled) style.textColor else style.disabledTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = YooTheme.typography.caption1Medium
        )
    }
}
