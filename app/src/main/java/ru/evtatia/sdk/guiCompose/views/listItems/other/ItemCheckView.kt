/*
 * Draws a full-width, fixed-height list row with a check mark on the left and a title of up to two
 * lines, optionally followed by a divider. The check mark is two stacked icons: a background shape
 * tinted by the enabled state, with an on or off glyph drawn over it. The enabled flag drives the
 * background tint, the title color and whether clicks reach onClick. The row never flips checked
 * itself, so the caller must pass a new checked value from onClick for the glyph to change.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

@Composable
fun ItemCheckView(
    title: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    checked: Boolean = false,
    isEnabled: Boolean = true,
    showDivider: Boolean = false,
    onClick: () -> Unit
) {
    // The clickable uses indication = null, so presses show no ripple, and the interaction source
    // is remembered so it survives recomposition.
    Row(
        modifier = modifier
            .testTag("ItemCheckView.root")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    // clicks are ignored while the item is disabled
                    if (isEnabled) {
                        onClick()
                    }
                }
            )
            .height(YooTheme.dimens.listItemDefaultSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = YooTheme.dimens.spaceXL)
        ) {
            // Drawn first so the check glyph below lands on top of it within the same Box.
            Icon(
                painter = painterResource(R.drawable.ic_check_bg_m),
                contentDescription = null,
                tint = if (isEnabled) {
                    YooTheme.colors.theme.tint
                } else {
                    YooTheme.colors.background.divider
                }
            )
            Icon(
                painter = painterResource(
                    if (checked) {
                        // For example, checked = true picks ic_check_on_m, tinted with the card
                        // color so it stands out against the tinted background.
                        R.drawable.ic_check_on_m
                    } else {
                        R.drawable.ic_check_off_m
                    }
                ),
                contentDescription = null,
                tint = YooTheme.colors.background.card
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {
            // Sits in a Box filling the rest of the row. When disabled, the ghost color overrides
            // the color chosen from type.
            Text(
                modifier = Modifier
                    .testTag("ItemCheckView.title")
                    .padding(end = YooTheme.dimens.spaceM),
                text = title,
                color = if (isEnabled) getTitleColor(type) else YooTheme.colors.type.ghost,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = YooTheme.typography.bodyMedium
            )
            // The divider shares the title's Box, so it spans only the text area and not the icon
            // column.
            if (showDivider) {
                ListItemDivider()
            }
        }
    }
}

/**
 * The when has no else branch, so a new TextType constant needs a branch here. It is composable
 * because it reads YooTheme colors.
 */
@Composable
private fun getTitleColor(type: TextType): Color =
    when (type) {
        TextType.PRIMARY -> YooTheme.colors.type.primary
        TextType.SECONDARY -> YooTheme.colors.type.secondary
    }
