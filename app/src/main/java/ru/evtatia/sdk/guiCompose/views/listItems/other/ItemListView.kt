/*
 * Builds a fixed-height list row: two public composables pass a leading slot to the private
 * ItemListView, which lays out that slot and then a title in a Row. ItemListBulletTextView leads
 * with an empty spacer of spaceM width. ItemListTextView leads with an icon whose drawable and
 * tint follow its enabled flag. The title is drawn by ClickableHtmlText when isHtml is set and by
 * plain Text otherwise, and is ghost-coloured when disabled.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText

@Composable
fun ItemListBulletTextView(
    title: String,
    modifier: Modifier = Modifier,
    isHtml: Boolean = false,
) {
    // enabled is fixed at true, so a bullet row's title is always primary-coloured.
    ItemListView(
        modifier = modifier,
        title = title,
        enabled = true,
        isHtml = isHtml,
        content = {
            Spacer(
                modifier = Modifier
                    .width(YooTheme.dimens.spaceM)
            )
        }
    )
}

@Composable
fun ItemListTextView(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isHtml: Boolean = false,
) {
    // One enabled flag drives both the icon and the title colour, so they stay in step: true gives
    // ic_apply_m with symbolDefault tint, and false gives ic_close_m with ghost tint and a ghost
    // title.
    ItemListView(
        modifier = modifier,
        title = title,
        enabled = enabled,
        isHtml = isHtml,
        content = {
            Icon(
                painter = painterResource(
                    id = if (enabled) R.drawable.ic_apply_m else R.drawable.ic_close_m
                ),
                contentDescription = null,
                tint = if (enabled) {
                    YooTheme.colors.theme.icon.symbolDefault
                } else {
                    YooTheme.colors.type.ghost
                },
            )
        }
    )
}

/**
 * content is the leading slot before the title; its default matches the bullet spacer, but both
 * public callers pass content explicitly.
 */
@Composable
private fun ItemListView(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isHtml: Boolean,
    content: @Composable () -> Unit = { Spacer(modifier = Modifier.width(YooTheme.dimens.spaceM)) },
) {
    // The caller's modifier comes first, so its settings are applied before the tag, the full
    // width, the fixed itemListView height and the inner padding. Because padding follows height,
    // the padding is taken from inside that fixed height.
    Row(
        modifier = modifier
            .testTag("ItemListView.root")
            .fillMaxWidth()
            .height(YooTheme.dimens.itemListView)
            .padding(
                horizontal = YooTheme.dimens.spaceM,
                vertical = YooTheme.dimens.spaceXS,
            ),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            content()

            if (isHtml) {
                // HTML titles wrap to at most two lines (the kit's html text has no minimum line
                // count); plain titles below have no minimum either.
                ClickableHtmlText(
                    modifier = Modifier
                        .testTag("ItemListView.title")
                        .padding(start = YooTheme.dimens.spaceM),
                    text = title,
                    style = YooTheme.typography.body.copy(
                        color = if (enabled) YooTheme.colors.type.primary else YooTheme.colors.type.ghost
                    ),
                    maxLines = 2,
                )
            } else {
                // Plain titles are not soft-wrapped and end in an ellipsis on overflow. Colour
                // goes through the color parameter here, while the HTML branch copies it into the
                // style.
                Text(
                    modifier = Modifier
                        .testTag("ItemListView.title")
                        .padding(start = YooTheme.dimens.spaceM),
                    text = title,
                    style = YooTheme.typography.body,
                    color = if (enabled) YooTheme.colors.type.primary else YooTheme.colors.type.ghost,
                    maxLines = 2,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    )
}
