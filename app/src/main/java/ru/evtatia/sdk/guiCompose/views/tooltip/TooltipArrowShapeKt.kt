/*
 * Two IDE previews, one for each arrow direction. Each draws the arrow as a white triangle in a
 * box sized by the theme's tooltip arrow width and height.
 */
package ru.evtatia.sdk.guiCompose.views.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import androidx.compose.ui.graphics.Color

@Composable
@Preview
private fun TooltipArrowShapeTopSample() {
    // The shape fills the whole box, so the triangle's base is the full arrow width and its apex
    // touches the opposite edge.
    Box(
        modifier = Modifier
            .size(
                width = YooTheme.dimens.tooltipArrowWidth,
                height = YooTheme.dimens.tooltipArrowHeight
            )
            .background(
                color = Color.White,
                shape = TooltipArrowShape(TooltipDirection.Top)
            )
    )

}

@Composable
@Preview
private fun TooltipArrowShapeBottomSample() {
    Box(
        modifier = Modifier
            .size(
                width = YooTheme.dimens.tooltipArrowWidth,
                height = YooTheme.dimens.tooltipArrowHeight
            )
            .background(
                color = Color.White,
                shape = TooltipArrowShape(TooltipDirection.Bottom)
            )
    )

}
