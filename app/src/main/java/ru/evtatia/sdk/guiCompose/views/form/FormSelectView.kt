/*
 * Renders a form row with a one-line caption title over a one-line value, an optional forward
 * arrow and a divider below. The whole column takes taps only when it is enabled and has a
 * callback. The arrow is shown under that same condition. Being disabled alone greys the value
 * text.
 */
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
public fun FormSelectView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconColor: Color = YooTheme.colors.theme.icon.symbolDefault,
    onClick: (() -> Unit)? = null
) {
    // Remembered so the ripple keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // With enabled true but no onClick this is false, so the row shows no ripple and ignores taps.
    val isClickable = enabled && onClick != null

    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = isClickable,
            onClick = { onClick?.invoke() }
        )
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = YooTheme.dimens.spaceM),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = YooTheme.typography.caption1.copy(color = YooTheme.colors.type.ghost)
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(top = YooTheme.dimens.space2XS),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = YooTheme.typography.body.copy(
                    color = if (enabled) {
                        YooTheme.colors.type.primary
                    } else {
                        YooTheme.colors.type.ghost
                    }
                )
            )

            // This repeats the isClickable test, so the arrow appears exactly when the row reacts
            // to taps.
            if (enabled && onClick != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_forward_m),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Bottom),
                    tint = iconColor
                )
            }
        }

        Divider(
            modifier = Modifier.padding(vertical = YooTheme.dimens.spaceXS),
            color = YooTheme.colors.background.border,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }
}
