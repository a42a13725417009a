package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.tags.TagButton

/** The right side of a list item: arrow, bonus mark, icon, link, value or tag. */
@Composable
fun RightElement.View(modifier: Modifier, enabled: Boolean) {
    when (this) {
        RightElement.Action -> Icon(
            painter = painterResource(R.drawable.ic_forward_m),
            contentDescription = null,
            modifier = modifier.size(YooTheme.dimens.imageSizeS),
            tint = if (enabled) YooTheme.colors.type.ghost else YooTheme.colors.type.disable
        )

        RightElement.Bonus -> Box(
            modifier = modifier
                .size(YooTheme.dimens.avatarBadgeSize)
                .background(if (enabled) YooTheme.colors.theme.tint else YooTheme.colors.type.disable, CircleShape)
        )

        is RightElement.Icon -> Box(modifier = modifier) {
            Icon(
                painter = painter,
                contentDescription = null,
                tint = when {
                    !enabled -> YooTheme.colors.type.disable
                    tint != null && tint.isSpecified -> tint
                    else -> YooTheme.colors.theme.icon.symbolDefault
                }
            )
            if (badgePainter != null) {
                Image(
                    painter = badgePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(YooTheme.dimens.avatarBadgeSize)
                        .align(Alignment.BottomEnd),
                    contentScale = ContentScale.Crop
                )
            }
        }

        is RightElement.Link -> ListItemTitleText(
            text = value,
            modifier = modifier,
            color = if (enabled) valueColor ?: YooTheme.colors.theme.button.textLink else YooTheme.colors.type.disable,
            isLeft = false
        )

        is RightElement.Detail -> Column(modifier = modifier, horizontalAlignment = Alignment.End) {
            ListItemTitleText(text = value, isLeft = false, enabled = enabled)
            if (subvalue != null) {
                ListItemSubtitleText(text = subvalue, isLeft = false, enabled = enabled)
            }
        }

        is RightElement.Tag -> TagButton(
            text = value,
            modifier = modifier,
            enabled = enabled && this.enabled,
            type = tagButtonType
        )
    }
}
