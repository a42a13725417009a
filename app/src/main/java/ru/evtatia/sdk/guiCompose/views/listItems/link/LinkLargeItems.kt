/*
 * Builds large two-line list rows that differ only in what they show on the left. Each function
 * wraps title and subtitle in ContentElement.Large and turns its optional left-side input into a
 * matching LeftElement variant. It adds a RightElement.Link when a link string is given, then
 * hands everything to ListItem with the modifier, enabled flag and click callback. The functions
 * hold no state and need no call order: each is a stateless composable driven only by its
 * arguments, and a null left input or null link leaves that side null in ListItem.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import colors.linkColor

/**
 * Row with a text value on the left. Unlike the other variants it takes no iconShape, so the left
 * element gets no shape setting from here.
 */
@Composable
fun ItemValueLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    value: String? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // All layout is delegated to ListItem; onClick is passed on unchanged, null included, so this
    // function adds no click handling of its own.
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = value?.let {
            // Built only when value is non-null; inside let, value is smart cast to String because
            // parameters are read-only. For example, value = "AB" with tint = null gives
            // LeftElement.Value(text = "AB", badgePainter = null), and value = null gives no left
            // element at all.
            LeftElement.Value(
                text = value,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            // A null link drops the right side entirely. The color defaults to
            // YooTheme.linkColor(), read during composition, so a caller that omits tintColor gets
            // the current theme's link color.
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Same row shape as the value variant, but the left text goes through LeftElement.ValuePrimary and
 * carries an icon shape that defaults to CIRCLE.
 */
@Composable
fun ItemValuePrimaryLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    value: String? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = value?.let {
            // Created only for a non-null value; iconShape and the tint painter are forwarded as
            // they are, with tint becoming the badge.
            LeftElement.ValuePrimary(
                text = value,
                iconShapeType = iconShape,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Text-value row whose left element is the ValueFade variant; apart from that the arguments are
 * wired exactly as in ItemValuePrimaryLinkLargeView.
 */
@Composable
fun ItemValueFadeLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    value: String? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = value?.let {
            // Skipped when value is null, so iconShape and tint have no effect without a value.
            LeftElement.ValueFade(
                text = value,
                iconShapeType = iconShape,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row with a painter on the left instead of text; the vector argument decides whether any left
 * element exists.
 */
@Composable
fun ItemVectorLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    vector: Painter? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = vector?.let {
            // Both vector and tint are Painters: vector is drawn as the main image and tint as the
            // badge. Passing only tint, with vector null, shows nothing on the left.
            LeftElement.Vector(
                painter = vector,
                iconShapeType = iconShape,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Painter-based row that wraps the left painter in LeftElement.VectorPrimary; the remaining
 * parameters and their defaults match ItemVectorLinkLargeView.
 */
@Composable
fun ItemVectorPrimaryLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    vector: Painter? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = vector?.let {
            // Built only when vector is non-null; the shape defaults to CIRCLE unless the caller
            // overrides it.
            LeftElement.VectorPrimary(
                painter = vector,
                iconShapeType = iconShape,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Painter-based row using the VectorFade left element; otherwise identical in wiring to the other
 * vector variants.
 */
@Composable
fun ItemVectorFadeLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    vector: Painter? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = vector?.let {
            // A null vector means no left element, even if tint or iconShape are supplied.
            LeftElement.VectorFade(
                painter = vector,
                iconShapeType = iconShape,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row whose left side is caller-supplied composable content instead of text or a painter. Its
 * badge parameter is named icon rather than tint, and there is no iconShape.
 */
@Composable
fun ItemCustomLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    content: (@Composable () -> Unit)? = null,
    icon: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = content?.let {
            // The content lambda is stored in LeftElement.Custom rather than invoked here, so
            // ListItem decides where and when it composes; a null content leaves the left side
            // empty.
            LeftElement.Custom(
                content = content,
                badgePainter = icon
            )
        },
        rightElement = link?.let {
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row with a painter on the left shown through LeftElement.Image instead of the vector variants;
 * parameters mirror ItemVectorLinkLargeView with image in place of vector.
 */
@Composable
fun ItemImageLinkLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    link: String? = null,
    tintColor: Color = YooTheme.linkColor(),
    image: Painter? = null,
    tint: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = type,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = image?.let {
            // Created only for a non-null image, with iconShape defaulting to CIRCLE and tint
            // passed as the badge painter.
            LeftElement.Image(
                painter = image,
                iconShapeType = iconShape,
                badgePainter = tint
            )
        },
        rightElement = link?.let {
            // Same right-side rule as every row here: the link text appears only when link is
            // non-null, colored with tintColor.
            RightElement.Link(
                value = link,
                valueColor = tintColor
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}
