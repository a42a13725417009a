/*
 * Draws a horizontal divider in the theme's divider colour, dividerHeight thick, inset from the
 * start and padded above and below; all three paddings default to theme spacing and can be
 * overridden.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun PaddingItemDivider(
    startPadding: Dp = YooTheme.dimens.space6XL,
    topPadding: Dp = YooTheme.dimens.space2XS,
    bottomPadding: Dp = YooTheme.dimens.space2XS
) {
    Divider(
        modifier = Modifier.padding(
            start = startPadding, top = topPadding, bottom = bottomPadding
        ), color = YooTheme.colors.background.divider, thickness = YooTheme.dimens.dividerHeight
    )
}
