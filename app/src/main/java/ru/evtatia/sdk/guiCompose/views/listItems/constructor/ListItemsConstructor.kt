/*
 * Renders a list row made of an optional left element, a content element and an optional right
 * element. Row height and vertical paddings are picked by whether the content is the Large
 * variant. Both ListItem overloads lead to one layout: an outer Row holds the left element with
 * its optional badge, then a Box that holds Content and, if requested, a divider. Content measures
 * its own width after layout and caps the right element at half of it. It then chooses a two-line
 * Detail layout, a large title layout for Bonus, Tag or Link, or a weighted content plus trailing
 * element. Row clicks show a ripple, while right-element clicks show none.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun ListItem(
    content: ListItemContent,
    modifier: Modifier = Modifier
) {
    // Forwards the ListItemContent fields to the full overload, so isInverse, cornerRadius and
    // onRightElementClick keep their defaults of false, null and null.
    ListItem(
        contentElement = content.contentElement,
        modifier = modifier,
        leftElement = content.leftElement,
        rightElement = content.rightElement,
        enabled = content.enabled,
        hasDivider = content.hasDivider,
        onClick = content.onClick
    )
}

@Composable
fun ListItem(
    contentElement: ContentElement,
    modifier: Modifier = Modifier,
    leftElement: LeftElement? = null,
    rightElement: RightElement? = null,
    enabled: Boolean = true,
    hasDivider: Boolean = false,
    isInverse: Boolean = false,
    cornerRadius: Dp? = null,
    onClick: (() -> Unit)? = null,
    onRightElementClick: (() -> Unit)? = null
) {
    // Only the Large variant selects listItemLargeSize and the spaceM vertical paddings; every
    // other variant gets the default height and the smaller paddings.
    val isLargeSize: Boolean = contentElement is ContentElement.Large

    // Outside inverse mode the row gets Color.Unspecified, so it paints no fill of its own.
    val backgroundColor = if (isInverse) {
        YooTheme.colors.background.inverse
    } else {
        Color.Unspecified
    }

    // cornerRadius is used only in inverse mode and falls back to radiusM when null; a non-inverse
    // row stays rectangular even if a radius is passed.
    val backgroundShape =  if (isInverse) {
        RoundedCornerShape(cornerRadius ?: YooTheme.dimens.radiusM)
    } else RectangleShape

    RippleTheme(RippleType.Colored) {
        // The clickable stays disabled whenever onClick is null, even with enabled true, so a row
        // without a handler shows no ripple. Clickable comes before padding, so the start padding
        // area is also tappable.
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled && onClick != null,
                    onClick = { onClick?.invoke() }
                )
                .background(backgroundColor, backgroundShape)
                .padding(start = YooTheme.dimens.spaceM)
                .height(
                    if (isLargeSize) YooTheme.dimens.listItemLargeSize
                    else YooTheme.dimens.listItemDefaultSize
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left element is pinned to the top rather than centered; its top and bottom
            // padding is spaceM for Large content and spaceXS otherwise.
            if (leftElement != null) {
                Box(
                    modifier = Modifier
                        .padding(
                            top = if (isLargeSize) YooTheme.dimens.spaceM else YooTheme.dimens.spaceXS,
                            end = YooTheme.dimens.spaceM,
                            bottom = if (isLargeSize) YooTheme.dimens.spaceM else YooTheme.dimens.spaceXS
                        )
                        .align(Alignment.Top)
                ) {
                    leftElement.View(enabled, isInverse)
                    val badgePainter = leftElement.badgePainter
                    // Box stacks its children, so the badge is drawn over the left element's
                    // bottom-end corner, cropped into a circle of avatarBadgeSize.
                    if (badgePainter != null) {
                        Image(
                            painter = badgePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(YooTheme.dimens.avatarBadgeSize)
                                .align(Alignment.BottomEnd),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // The Box repeats the row height so that Content and the divider share the same area
            // beside the left element. The divider is drawn after Content and so lies above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (isLargeSize) YooTheme.dimens.listItemLargeSize
                        else YooTheme.dimens.listItemDefaultSize
                    )
            ) {
                // onRightElementClick is passed on as onContentClick; inside Content it reaches
                // only the right-hand parts, never the whole row.
                Content(
                    content = contentElement,
                    rightElement = rightElement,
                    value_is_enabled = enabled,
                    isInverse = isInverse,
                    onContentClick = onRightElementClick
                )

                if (hasDivider) {
                    ListItemDivider()
                }
            }
        }
    }
}

/** A click on the right element, without ripple, when [onClick] is set and [enabled]; else no modifier. */
@Composable
private fun rightElementClick(onClick: (() -> Unit)?, enabled: Boolean): Modifier =
    if (onClick != null && enabled) {
        // The indication is null, so tapping the right element gives no ripple, unlike the row
        // itself.
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() }
        )
    } else {
        Modifier
    }

@Composable
private fun BoxScope.Content(
    content: ContentElement,
    rightElement: RightElement? = null,
    value_is_enabled: Boolean,
    isInverse: Boolean = false,
    onContentClick: (() -> Unit)? = null
) {
    val isLargeSize: Boolean = content is ContentElement.Large

    // Половина ширины строки в dp, ограничивает ширину правого элемента
    var topSpaceWeight by remember { mutableFloatStateOf(Float.MAX_VALUE) }
    // topSpaceWeight starts at Float.MAX_VALUE, so on the first pass the width cap is effectively
    // open. Once laid out, half the width in pixels is divided by density to give dp. For example,
    // 720 px at density 2.0 gives a 180 dp cap, and the state write recomposes with it.
    val screenDensity = LocalDensity.current.density

    // The top and bottom insets apply only to Large content, while the spaceM end inset always
    // applies. The Row is centered inside the parent Box.
    Row(
        modifier = Modifier
            .padding(
                top = if (isLargeSize) YooTheme.dimens.spaceM else 0.dp,
                end = YooTheme.dimens.spaceM,
                bottom = if (isLargeSize) YooTheme.dimens.spaceM else 0.dp
            )
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                topSpaceWeight = coordinates.size.width * 0.5f / screenDensity
            }
            .align(Alignment.Center),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cast to Large holds because isLargeSize already tested the type. The click modifier
        // is folded into the modifier that LargeDetailContent reuses for each right-hand text.
        if (isLargeSize && rightElement is RightElement.Detail) {
            LargeDetailContent(
                content = content as ContentElement.Large,
                rightElement = rightElement,
                modifier = Modifier
                    .then(rightElementClick(onContentClick, value_is_enabled))
                    .widthIn(max = topSpaceWeight.dp)
                    .padding(start = YooTheme.dimens.spaceXS),
                value_is_enabled = value_is_enabled
            )
        } else if (isLargeSize && (rightElement is RightElement.Bonus ||
                    rightElement is RightElement.Tag ||
                    rightElement is RightElement.Link)
        ) {
            // This branch gets the raw onContentClick and builds its click modifier itself, so
            // that the Tag enabled rule below applies here too.
            LargeTextContent(
                content = content as ContentElement.Large,
                rightElement = rightElement,
                modifier = Modifier
                    .widthIn(max = topSpaceWeight.dp)
                    .padding(start = YooTheme.dimens.spaceXS),
                value_is_enabled = value_is_enabled,
                isInverse = isInverse,
                onContentClick = onContentClick
            )
        } else {
            // This branch also covers Large content with a null right element or some other type.
            // Weight 1f gives the content whatever width the capped right element leaves, and
            // disabled rows fade to alpha 0.3.
            content.View(
                Modifier
                    .weight(1f)
                    .alpha(if (value_is_enabled) 1.0f else 0.3f)
            )
            // The click is off only when the row is disabled or the element is a Tag whose enabled
            // is false. For a non-Tag the safe cast gives null, and null != false is true.
            if (rightElement != null) {
                val rightElementModifier = rightElementClick(
                    onContentClick, value_is_enabled && (rightElement as? RightElement.Tag)?.enabled != false
                )

                // The click modifier comes before widthIn and padding, so the start padding is
                // part of the tap area. The element is top-aligned and gets the enabled flag
                // rather than an alpha.
                rightElement.View(
                    rightElementModifier
                        .widthIn(max = topSpaceWeight.dp)
                        .padding(start = YooTheme.dimens.spaceXS)
                        .align(Alignment.Top)
                        .testTag("ListItem.rightElement"),
                    value_is_enabled
                )
            }
        }
    }
}

/**
 * Lays out two lines: the title with the Detail value, then the subtitle with an optional
 * subvalue. The whole column fades when disabled, and the shared modifier carries the click, width
 * cap and padding to each right-hand text.
 */
@Composable
private fun RowScope.LargeDetailContent(
    content: ContentElement.Large,
    rightElement: RightElement.Detail,
    modifier: Modifier,
    value_is_enabled: Boolean
) {
    // The incoming modifier is not applied here; the column takes the row's remaining width
    // through weight 1f.
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(if (value_is_enabled) 1.0f else 0.3f),
        verticalArrangement = Arrangement.spacedBy(YooTheme.dimens.space3XS)
    ) {
        // Основной (левый) текст
        Row {
            ListItemTitleText(
                text = content.title,
                modifier = Modifier.weight(1f),
                titleType = content.titleType,
                isLeft = true,
                htmlTextEnabled = content.htmlTextEnabled
            )
            // No titleType is passed, so the value text uses whatever default ListItemTitleText
            // gives.
            ListItemTitleText(
                text = rightElement.value, // Значение (правый текст)
                modifier = modifier,
                htmlTextEnabled = content.htmlTextEnabled
            )
        }
        // Описание под основным текстом
        Row {
            ListItemSubtitleText(
                text = content.subtitle,
                modifier = Modifier.weight(1f),
                isLeft = true,
                htmlTextEnabled = content.htmlTextEnabled
            )
            // Если задано доп. значение - выводить под основным описанием
            if (rightElement.subvalue != null) {
                // The subvalue line appears only when it is non-null, and only this text carries
                // the rightElement test tag.
                ListItemSubtitleText(
                    text = rightElement.subvalue,
                    modifier = modifier.testTag("ListItem.rightElement"),
                    htmlTextEnabled = content.htmlTextEnabled
                )
            }
        }
    }
}

/**
 * Puts the title and the right element in one row, with a full-width subtitle below. In inverse
 * mode the title and subtitle use the inverse type color; otherwise null is passed through.
 */
@Composable
private fun RowScope.LargeTextContent(
    content: ContentElement.Large,
    rightElement: RightElement?,
    modifier: Modifier,
    value_is_enabled: Boolean,
    isInverse: Boolean = false,
    onContentClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(if (value_is_enabled) 1.0f else 0.3f),
        verticalArrangement = Arrangement.spacedBy(YooTheme.dimens.space3XS)
    ) {
        Row {
            // Основной (левый) текст
            ListItemTitleText(
                text = content.title,
                modifier = Modifier.weight(1f),
                titleType = content.titleType,
                color = if (isInverse) YooTheme.colors.type.inverse else null,
                isLeft = true,
                htmlTextEnabled = content.htmlTextEnabled
            )

            // Значение (правый текст) Если задано в завимисимости от типа RightElement
            if (rightElement != null) {
                // Applies the same rule as in Content: the click is off for a disabled row or a
                // Tag with enabled false.
                val clickModifier = rightElementClick(
                    onContentClick, value_is_enabled && (rightElement as? RightElement.Tag)?.enabled != false
                )

                // Here the click is appended after the width cap and start padding, so the padding
                // is outside the tap area, unlike the fallback branch of Content.
                rightElement.View(
                    modifier
                        .then(clickModifier)
                        .testTag("ListItem.rightElement"),
                    value_is_enabled
                )
            }
        }

        // Описание под основным текстом
        ListItemSubtitleText(
            text = content.subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = if (isInverse) YooTheme.colors.type.inverse else null,
            isLeft = true,
            htmlTextEnabled = content.htmlTextEnabled
        )
    }
}
