package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText

/** One row of the list item constructor in one piece, as [ListItem] (content, modifier) takes it. */
data class ListItemContent(
    val contentElement: ContentElement,
    val leftElement: LeftElement? = null,
    val rightElement: RightElement? = null,
    val enabled: Boolean = true,
    val hasDivider: Boolean = false,
    val onClick: (() -> Unit)? = null
)

/**
 * The title line of a list item: body text in the colour of [titleType] (or [color]), start-aligned
 * in the row's content ([isLeft]) and end-aligned as a value on the right side.
 */
@Composable
fun ListItemTitleText(
    text: String,
    modifier: Modifier = Modifier,
    titleType: TextType = TextType.PRIMARY,
    color: Color? = null,
    isLeft: Boolean = true,
    enabled: Boolean = true,
    htmlTextEnabled: Boolean = false
) {
    val textColor = when {
        color != null -> color
        !enabled -> YooTheme.colors.type.disable
        titleType == TextType.SECONDARY -> YooTheme.colors.type.secondary
        else -> YooTheme.colors.type.primary
    }
    ListItemText(text, modifier.testTag("ListItem.title"), YooTheme.typography.body, textColor, isLeft, htmlTextEnabled)
}

/** The subtitle line of a list item: caption text in the secondary colour (or [color]). */
@Composable
fun ListItemSubtitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    isLeft: Boolean = true,
    enabled: Boolean = true,
    htmlTextEnabled: Boolean = false
) {
    val textColor = color ?: if (enabled) YooTheme.colors.type.secondary else YooTheme.colors.type.disable
    ListItemText(text, modifier.testTag("ListItem.subtitle"), YooTheme.typography.caption1, textColor, isLeft, htmlTextEnabled)
}

@Composable
private fun ListItemText(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    color: Color,
    isLeft: Boolean,
    htmlTextEnabled: Boolean
) {
    val textStyle = style.copy(color = color, textAlign = if (isLeft) TextAlign.Start else TextAlign.End)
    if (htmlTextEnabled) {
        ClickableHtmlText(modifier = modifier, text = text, style = textStyle, maxLines = 2, overflow = TextOverflow.Ellipsis)
    } else {
        Text(text = text, modifier = modifier, style = textStyle, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** The divider line along the bottom of a list item's Box. */
@Composable
fun BoxScope.ListItemDivider(scope: BoxScope = this) {
    with(scope) {
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(YooTheme.dimens.dividerHeight)
                .background(YooTheme.colors.background.divider)
        )
    }
}
