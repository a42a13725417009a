package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.views.chips.ChipView
import ru.evtatia.sdk.guiCompose.views.chips.ChipViewStyle

/**
 * Progress list item whose trailing content is a tinted chip showing value; title, subtitle,
 * progress, divider and click are passed through to ItemProgressView unchanged, as
 * ItemDetailProgressView does.
 */
@Composable
fun ItemTagProgressView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    progress: Float = 0f,
    hasDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    ItemProgressView(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        progress = progress,
        hasDivider = hasDivider,
        onClick = onClick,
        value = {
            ChipView(
                text = value,
                style = ChipViewStyle.Tint,
            )
        },
    )
}
