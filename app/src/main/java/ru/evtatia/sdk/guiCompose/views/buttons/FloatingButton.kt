/*
 * Wraps Material's circular floating action button, filling it with the theme's button background
 * and drawing a tinted icon that defaults to the add drawable.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.floatingButtonBackground

@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    icon: Painter = painterResource(R.drawable.ic_add),
    color: Color = YooTheme.colors.background.white,
) {
    // This resolves to Material's overload, not recursively to this wrapper, because only that one
    // accepts shape and backgroundColor.
    FloatingActionButton(
        onClick = { onClick() },
        shape = CircleShape,
        backgroundColor = YooTheme.floatingButtonBackground(),
        contentColor = color
    ) {
        // A null description leaves the icon without an accessibility label.
        Icon(
            painter = icon,
            contentDescription = null
        )
    }
}
