/*
 * Draws a settings-style list row with a title on the left and a switch on the right, in a
 * plain-text variant and an HTML-text variant. Each variant has a wrapper with defaults that
 * forwards to a full composable, which takes every value explicitly. The full composables are
 * stateless: the Switch only shows isChecked and has no change handler of its own. A tap anywhere
 * on the row calls onClick while the row is enabled, so the caller must flip isChecked itself for
 * the switch to move. Both variants use the same test tags, so UI tests written for one also find
 * the other.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText

import theme.defaultTextColor
import theme.switchThumbColor

/**
 * Wrapper that fills in the default text colour and bodyMedium style.
 */
@Composable
fun ItemSwitchView(
    title: String,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    isEnabled: Boolean = true,
    isDivided: Boolean = false,
    onClick: () -> Unit,
) {
    // The value passed as ghost only colours the title while isEnabled is true. A disabled row
    // ignores it and uses the theme's ghost type colour inside ItemSwitch.
    ItemSwitch(
        title = title,
        modifier = modifier,
        isChecked = isChecked,
        isEnabled = isEnabled,
        ghost = YooTheme.defaultTextColor(),
        textStyle = YooTheme.typography.bodyMedium,
        isDivided = isDivided,
        onClick = onClick,
    )
}

/**
 * Example: with isChecked = true and isEnabled = false, the switch is drawn checked and disabled,
 * and the title uses the theme ghost colour. A tap on the row changes nothing and never reaches
 * onClick.
 */
@Composable
fun ItemSwitch(
    title: String,
    modifier: Modifier,
    isChecked: Boolean,
    isEnabled: Boolean,
    ghost: Color,
    textStyle: TextStyle,
    isDivided: Boolean,
    onClick: () -> Unit,
) {
    // Padding is applied before the height, so the fixed row height includes the start inset, and
    // the tappable area covers the full width and height.
    Box(
        modifier = modifier
            .testTag("ItemSwitch.root")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (isEnabled) {
                        // The Box stays clickable even when disabled, so taps are consumed but
                        // ignored here; it has no ripple because indication is null.
                        onClick()
                    }
                },
            )
            .padding(start = YooTheme.dimens.spaceM)
            .height(YooTheme.dimens.listItemDefaultSize),
    ) {
        // The end padding here matches the Box's start padding, so both sides are inset by spaceM.
        // SpaceBetween keeps the switch at the trailing edge, and Center alignment places the row
        // in the middle of the Box's fixed height.
        Row(
            modifier = Modifier
                .padding(end = YooTheme.dimens.spaceM)
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, true) gives the title all the width the switch leaves free. A long title
            // wraps to at most two lines and then ends in an ellipsis, so it never pushes the
            // switch out of the row.
            Text(
                text = title,
                modifier = Modifier
                    .testTag("ItemSwitch.title")
                    .weight(1f, true),
                color = if (isEnabled) {
                    ghost
                } else {
                    // The disabled colour always comes from the theme and not from the ghost
                    // argument, so callers cannot restyle a disabled title.
                    YooTheme.colors.type.ghost
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle,
            )
            // Clicks are handled by the whole item, not by the switch itself
            Switch(
                checked = isChecked,
                onCheckedChange = null,
                modifier = Modifier
                    .testTag("ItemSwitch.switch")
                    .padding(start = YooTheme.dimens.spaceM),
                enabled = isEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = YooTheme.switchThumbColor(),
                    checkedTrackColor = YooTheme.colors.theme.tintFade,
                ),
            )
        }

        // The divider is drawn in the same Box after the Row, so it is laid over the content
        // rather than adding height.
        if (isDivided) {
            // The two wrappers default isDivided to false, so rows have no divider unless a caller
            // asks for one.
            ListItemDivider()
        }
    }
}

/**
 * Unlike ItemSwitchView, this wrapper takes the text style as an optional parameter and takes no
 * title colour at all.
 */
@Composable
fun ItemSwitchHtmlView(
    title: String,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    isEnabled: Boolean = true,
    isDivided: Boolean = false,
    textStyle: TextStyle? = null,
    onClick: () -> Unit,
) {
    // Example: passing textStyle = null gives bodyMedium, and any non-null style is used
    // unchanged.
    ItemSwitchHtml(
        title = title,
        modifier = modifier,
        isChecked = isChecked,
        isEnabled = isEnabled,
        textStyle = textStyle ?: YooTheme.typography.bodyMedium,
        isDivided = isDivided,
        onClick = onClick,
    )
}

/**
 * Same layout, tap handling and switch setup as ItemSwitch, but ClickableHtmlText renders the
 * title, and the title keeps the colour from its style in both states.
 */
@Composable
fun ItemSwitchHtml(
    title: String,
    modifier: Modifier,
    isChecked: Boolean,
    isEnabled: Boolean,
    textStyle: TextStyle,
    isDivided: Boolean,
    onClick: () -> Unit,
) {
    // The modifier order and test tags match ItemSwitch, so the root keeps the same tap area,
    // height and tag. While disabled, the row still takes taps but never calls onClick.
    Box(
        modifier = modifier
            .testTag("ItemSwitch.root")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (isEnabled) {
                        onClick()
                    }
                },
            )
            .padding(start = YooTheme.dimens.spaceM)
            .height(YooTheme.dimens.listItemDefaultSize),
    ) {
        // Same row arrangement as the plain variant. It keeps the title weighted and the switch at
        // the end.
        Row(
            modifier = Modifier
                .padding(end = YooTheme.dimens.spaceM)
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unlike the plain variant, the title colour does not change when disabled; only the
            // Switch shows the disabled state.
            ClickableHtmlText(
                modifier = Modifier
                    .testTag("ItemSwitch.title")
                    .weight(1f, true),
                text = title,
                style = textStyle,
                maxLines = 2,
            )
            // Clicks are handled by the whole item, not by the switch itself
            Switch(
                checked = isChecked,
                onCheckedChange = null,
                modifier = Modifier
                    .testTag("ItemSwitch.switch")
                    .padding(start = YooTheme.dimens.spaceM),
                enabled = isEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = YooTheme.switchThumbColor(),
                    checkedTrackColor = YooTheme.colors.theme.tintFade,
                ),
            )
        }
        // As in ItemSwitch, the divider is added after the Row inside the same fixed-height Box.
        if (isDivided) {
            ListItemDivider()
        }
    }
}
