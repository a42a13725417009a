/*
 * Draws a tappable form row: a one-line caption above a one-line value with a forward arrow, then
 * an inset divider. The whole column is the click target, so a tap on the caption, the value or
 * the arrow calls onClick while the row is enabled. Disabling the row stops clicks and turns the
 * value text to the ghost color. The caller chooses the arrow tint, so it does not follow the
 * enabled flag unless the caller passes a matching color.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun FormSelectView(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    enabled: Boolean = true,
    iconTint: Color = YooTheme.colors.type.ghost,
    onClick: () -> Unit
) {
    // Remembered so the ripple keeps tracking the same presses across recompositions instead of
    // getting a new source each time.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable is chained after the caller's modifier; with enabled false, taps are ignored
    // and no ripple is drawn.
    Column(
        modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = onClick,
            enabled = enabled
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.dimens.spaceM,
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM
                ),
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = YooTheme.typography.caption1.copy(color = YooTheme.colors.type.ghost)
        )
        Row(Modifier) {
            // weight(1f) gives the value all the width the icon leaves, so a long value is cut
            // with an ellipsis rather than pushing the arrow out.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.space2XS
                    ),
                text = value,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = YooTheme.typography.body.copy(
                    color = if (enabled) {
                        YooTheme.colors.type.primary
                    } else {
                        YooTheme.colors.type.ghost
                    }
                )
            )

            // The arrow is decorative, so it has no content description, and it is aligned to the
            // row bottom to line up with the value text.
            Icon(
                painter = painterResource(id = R.drawable.ic_forward_m),
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier
                    .padding(end = YooTheme.dimens.spaceM)
                    .align(Alignment.Bottom)
            )
        }
        // The spaceM insets on both sides match the text edges, so the 1 dp border-colored line
        // spans only the text column.
        Divider(
            Modifier.padding(
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceXS,
                bottom = YooTheme.dimens.spaceXS,
            ),
            color = YooTheme.colors.background.border, thickness = 1.dp
        )
    }
}
