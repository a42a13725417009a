package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Thin wrapper over ItemTextView that adds the copy icon; the caller's onClick does the copying.
 * By default it is disabled and onClick does nothing.
 */
@Composable
internal fun ItemCopyView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = YooTheme.colors.type.secondary,
    enabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    ItemTextView(
        modifier = modifier,
        title = title,
        value = value,
        valueColor = valueColor,
        painter = painterResource(id = R.drawable.ic_copy_m),
        onClick = onClick,
        enabled = enabled
    )
}
