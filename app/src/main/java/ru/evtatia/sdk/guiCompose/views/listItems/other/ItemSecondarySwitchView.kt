/*
 * Wraps ItemSwitch as a secondary-styled switch row, fixing secondary text colour and caption1
 * typography. It forwards the checked and enabled state and the click handler, and passes
 * isSecondary on as ItemSwitch's isDivided flag.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun ItemSecondarySwitchView(
    title: String,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    isEnabled: Boolean = true,
    isSecondary: Boolean = false,
    onClick: () -> Unit
) {
    ItemSwitch(
        modifier = modifier,
        title = title,
        isChecked = isChecked,
        isEnabled = isEnabled,
        isDivided = isSecondary,
        ghost = YooTheme.colors.type.secondary,
        textStyle = YooTheme.typography.caption1,
        onClick = onClick
    )
}
