/*
 * Draws informer cards with Compose. Informer places an optional tinted icon beside a message and,
 * when an action label is given, puts a right-aligned tappable action text below them.
 * InformerView and InformerAlertView only fill in theme colors before calling Informer.
 * LargeInformerView is a separate layout: a rounded surface holding a title with a tappable
 * trailing icon, a dimmed subtitle and a full-width inverse primary button. Sizes, shapes and
 * colors come from YooTheme, and each part carries a testTag for UI tests.
 */
package ru.evtatia.sdk.guiCompose.views.informers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import palette.largeInformerBackground

import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonInverseView

/**
 * Alpha applied to the inverse text color for the large informer subtitle, so the subtitle draws
 * at roughly half opacity against the card.
 */
private const val LARGE_INFORMER_SUBTITLE_ALPHA = 0.51f

/**
 * Available parameters on [message]:
 *
 * - size - [YooTheme.typography.body]
 * - enabled - [YooTheme.colors.type.secondary]
 * - disabled - [YooTheme.colors.type.disable]
 *
 * Available parameters on [action]:
 *
 * - size - [YooTheme.typography.bodyMedium]
 * - enabled - [YooTheme.colors.theme.tint]
 * - disabled - [YooTheme.colors.type.disable]
 */
@Suppress("ModifierMissing")
@Composable
public fun Informer(
    message: String,
    modifier: Modifier,
    action: String?,
    icon: Painter?,
    enabled: Boolean,
    color: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // The background is applied before the padding, so the rounded colored shape also covers the
    // spaceM inset and the content sits inside it.
    Column(
        modifier = modifier
            .testTag("Informer.root")
            .fillMaxWidth(1f)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(YooTheme.dimens.radiusInformer),
            )
            .padding(all = YooTheme.dimens.spaceM),
    ) {
        Row {
            // With no icon, the message starts at the left edge, because the end spacing belongs
            // to the icon's own modifier.
            if (icon != null) {
                // When disabled, the disable color replaces the caller's color. The null
                // contentDescription leaves the icon out of accessibility.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = YooTheme.dimens.spaceM),
                    tint = if (enabled) color else YooTheme.colors.type.disable
                )
            }

            // The message color never uses the color parameter. It is secondary when enabled and
            // disable otherwise.
            Text(
                modifier = Modifier
                    .testTag("Informer.message"),
                text = message,
                color = if (enabled) YooTheme.colors.type.secondary else YooTheme.colors.type.disable,
                style = YooTheme.typography.body,
            )
        }

        // Null and "" both skip the action text entirely, so onClick cannot fire without a label.
        // The check also smart-casts action to String for the Text below.
        if (!action.isNullOrEmpty()) {
            // The click area starts after the top padding, so the spaceXS gap is not tappable. A
            // null indication means no ripple. When enabled is false, the text still shows in the
            // disable color but ignores taps. align(End) pushes it right within the Column, and
            // textAlign End keeps wrapped lines right-aligned.
            Text(
                modifier = Modifier
                    .testTag("Informer.action")
                    .padding(top = YooTheme.dimens.spaceXS)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = enabled,
                        onClick = onClick,
                    )
                    .align(Alignment.End),
                text = action,
                color = if (enabled) YooTheme.colors.theme.tint else YooTheme.colors.type.disable,
                style = YooTheme.typography.bodyMedium,
                textAlign = TextAlign.End,
            )
        }
    }
}

@Suppress("ModifierMissing")
@Composable
public fun InformerAlertView(
    message: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    icon: Painter? = null,
    color: Color = YooTheme.colors.background.divider,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The color parameter becomes the card background, while the icon tint is always
    // background.alert. By default the card uses the divider color as its background.
    Informer(
        message = message,
        modifier = modifier,
        action = action,
        icon = icon,
        enabled = enabled,
        color = YooTheme.colors.background.alert,
        backgroundColor = color,
        onClick = onClick,
    )
}

@Suppress("ModifierMissing")
@Composable
public fun InformerView(
    message: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    icon: Painter? = null,
    color: Color = YooTheme.colors.theme.icon.symbolDefault,
    backgroundColor: Color = YooTheme.colors.background.divider,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Passes every argument straight through. By default the icon is tinted symbolDefault on a
    // divider background.
    Informer(
        message = message,
        modifier = modifier,
        action = action,
        icon = icon,
        enabled = enabled,
        color = color,
        backgroundColor = backgroundColor,
        onClick = onClick,
    )
}

@Suppress("ModifierMissing")
@Composable
public fun LargeInformerView(
    title: String,
    subtitle: String,
    action: String,
    additionalIconPainter: Painter,
    onActionClick: () -> Unit,
    onAdditionalIconClick: () -> Unit,
    isActionEnabled: Boolean = true,
    isActionProgress: Boolean = false,
) {
    // Zero elevation means the surface draws no shadow, and the shape rounds its colored
    // background. There is no modifier parameter, so the card always spans the full available
    // width.
    Surface(
        modifier = Modifier
            .testTag(tag = "LargeInformer.root")
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(YooTheme.dimens.radiusInformer),
        color = YooTheme.largeInformerBackground,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = YooTheme.dimens.spaceXL, horizontal = YooTheme.dimens.spaceM)
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            // The title's weight of 1f takes all the width left after the icon, which keeps the
            // icon at the row's end however long the title is.
            Row(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                Text(
                    modifier = Modifier
                        .testTag(tag = "LargeInformer.title")
                        .weight(weight = 1f, fill = true),
                    text = title,
                    style = YooTheme.typography.title2.copy(
                        color = YooTheme.colors.type.inverse,
                    ),
                )

                // The start padding is applied before clickable, so the gap next to the title does
                // not react to taps. An unbounded ripple lets the press effect spread beyond the
                // icon's bounds.
                Icon(
                    modifier = Modifier
                        .testTag(tag = "LargeInformer.additionalIcon")
                        .padding(start = YooTheme.dimens.spaceXS)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = { onAdditionalIconClick() },
                        ),
                    painter = additionalIconPainter,
                    contentDescription = null,
                    tint = YooTheme.colors.theme.icon.symbolInverse,
                )
            }

            // The color is set through a copy of the body style rather than a color argument, so
            // all other body typography stays the same.
            Text(
                modifier = Modifier
                    .testTag(tag = "LargeInformer.subtitle")
                    .padding(top = YooTheme.dimens.spaceM),
                text = subtitle,
                style = YooTheme.typography.body.copy(
                    color = YooTheme.colors.type.inverse.copy(alpha = LARGE_INFORMER_SUBTITLE_ALPHA),
                ),
            )
            // The arguments are positional, so their order must match the PrimaryButtonInverseView
            // parameter order. The trailing lambda forwards button taps to onActionClick.
            PrimaryButtonInverseView(
                action,
                Modifier
                    .testTag(tag = "LargeInformer.action")
                    .fillMaxWidth(fraction = 1f)
                    .padding(top = YooTheme.dimens.spaceM),
                isActionProgress,
                isActionEnabled,
            ) { onActionClick() }
        }
    }
}
