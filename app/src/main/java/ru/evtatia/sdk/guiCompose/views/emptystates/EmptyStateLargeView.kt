package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButtonInverseView
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButtonView

/**
 * A centred empty state: the icon on a round plate, the title, the description and, when
 * [showAction] holds and there is an [actionText], a flat action button.
 */
@Composable
fun EmptyStateLargeView(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String? = null,
    description: String? = null,
    actionText: String? = null,
    showAction: Boolean = actionText != null,
    onAction: () -> Unit = {}
) = EmptyStateLarge(modifier, icon, title, description, actionText, showAction, onAction, inverse = false)

/** [EmptyStateLargeView] for an inverse (dark on light theme) background. */
@Composable
fun EmptyStateLargeInverseView(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String? = null,
    description: String? = null,
    actionText: String? = null,
    showAction: Boolean = actionText != null,
    onAction: () -> Unit = {}
) = EmptyStateLarge(modifier, icon, title, description, actionText, showAction, onAction, inverse = true)

@Composable
private fun EmptyStateLarge(
    modifier: Modifier,
    icon: Painter,
    title: String?,
    description: String?,
    actionText: String?,
    showAction: Boolean,
    onAction: () -> Unit,
    inverse: Boolean
) {
    val colors = YooTheme.colors
    val titleColor: Color = if (inverse) colors.type.inverse else colors.type.primary
    val descriptionColor: Color = if (inverse) colors.type.secondaryInverse else colors.type.secondary
    Column(
        modifier = modifier.testTag("EmptyStateLarge.root").padding(YooTheme.dimens.spaceM),
        verticalArrangement = Arrangement.spacedBy(YooTheme.dimens.spaceS, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(YooTheme.dimens.space6XL)
                .background(if (inverse) colors.theme.icon.surfaceInverse else colors.theme.icon.surfaceGhost, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(YooTheme.dimens.spaceXL),
                tint = if (inverse) colors.theme.icon.symbolInverse else colors.theme.icon.symbolTint
            )
        }
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                modifier = Modifier.testTag("EmptyStateLarge.title"),
                color = titleColor,
                style = YooTheme.typography.title2,
                textAlign = TextAlign.Center
            )
        }
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                modifier = Modifier.testTag("EmptyStateLarge.description"),
                color = descriptionColor,
                style = YooTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
        if (showAction && !actionText.isNullOrEmpty()) {
            if (inverse) {
                FlatButtonInverseView(text = actionText, onClick = onAction)
            } else {
                FlatButtonView(text = actionText, onClick = onAction)
            }
        }
    }
}
