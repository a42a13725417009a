/*
 * Renders the content area of a list item from a ContentElement by picking a layout per element
 * kind. View dispatches Default elements to a single title text and Large elements to a title
 * stacked over a subtitle, forwarding the title type and HTML flag unchanged.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
private fun DefaultContent(title: String, modifier: Modifier, titleType: TextType, htmlTextEnabled: Boolean) {
    // The caller's modifier is applied straight to the title text, and enabled is fixed to true
    // rather than taken from the element.
    ListItemTitleText(
        text = title,
        modifier = modifier,
        titleType = titleType,
        enabled = true,
        htmlTextEnabled = htmlTextEnabled
    )
}

@Composable
private fun LargeContent(
    title: String,
    subtitle: String,
    modifier: Modifier,
    titleType: TextType,
    htmlTextEnabled: Boolean
) {
    // The modifier sizes the whole column, so title and subtitle share it; they are left-aligned
    // with space3XS between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(YooTheme.dimens.space3XS),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        ListItemTitleText(text = title, titleType = titleType, enabled = true, htmlTextEnabled = htmlTextEnabled)
        ListItemSubtitleText(text = subtitle, enabled = true, htmlTextEnabled = htmlTextEnabled)
    }
}

@Composable
fun ContentElement.View(modifier: Modifier) {
    when (this) {
        is ContentElement.Default -> DefaultContent(
            title = title,
            modifier = modifier,
            titleType = titleType,
            htmlTextEnabled = htmlTextEnabled
        )

        is ContentElement.Large -> LargeContent(
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            titleType = titleType,
            htmlTextEnabled = htmlTextEnabled
        )
    }
}
