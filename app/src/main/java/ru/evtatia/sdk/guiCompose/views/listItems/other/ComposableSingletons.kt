/*
 * Keeps two composable lambdas as top-level values so callers reuse the same instances: one draws
 * a small circle icon, the other nothing.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

internal val lambda1: @Composable () -> Unit =
    @Composable {
        // The null description marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.ic_smallcircle_l),
            contentDescription = null,
            tint = YooTheme.colors.theme.icon.symbolDefault
        )
    }
internal val lambda2: @Composable () -> Unit = @Composable {}
