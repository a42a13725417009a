/*
 * Shows a title/value row whose value is tinted with the theme link color by default, by passing
 * every argument straight to ItemTextView.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import colors.linkColor

import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
public fun ItemLinkView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    color: Color = YooTheme.linkColor(),
    enabled: Boolean = false,
    onClick: () -> Unit = { }
) {
    // The color parameter becomes valueColor, so only the value takes the link tint.
    ItemTextView(
        title = title,
        value = value,
        modifier = modifier,
        valueColor = color,
        enabled = enabled,
        onClick = onClick
    )
}
