/*
 * Builds link-style list rows as thin wrappers over the shared ListItem constructor. Each function
 * maps its parameters onto a ContentElement.Default title, an optional LeftElement variant and an
 * optional RightElement.Link, then forwards modifier, enablement and click handling unchanged. The
 * eight functions differ only in which LeftElement subtype they create and which argument decides
 * whether it appears: custom content, an image, a text value or a vector icon. No state is held or
 * shared between them, and every row is derived from its arguments on each call. A change to the
 * argument-to-element mapping has to be repeated in all eight functions to keep them aligned.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import colors.linkColor

import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/**
 * Row whose leading slot is caller-supplied composable content. The left element exists only when
 * customLeadingContent is non-null, and avatarSource reaches the row solely as that element's
 * badge, so an avatar passed without leading content is unused. The link color default is read
 * from YooTheme at each call, because default arguments of a composable are evaluated inside
 * composition.
 */
@Composable
fun ItemCustomLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    customLeadingContent: (@Composable () -> Unit)? = null,
    avatarSource: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The same three-part assembly is repeated in every function below. A null slot is passed
    // through as null rather than replaced with an empty element, which leaves ListItem to decide
    // how a missing side is laid out.
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = customLeadingContent?.let {
            // customLeadingContent is passed directly instead of the let receiver. Inside the let
            // it is already smart-cast to non-null, so both names refer to the same lambda.
            LeftElement.Custom(
                content = customLeadingContent,
                badgePainter = avatarSource
            )
        },
        rightElement = linkDescription?.let {
            // The right link text appears only when linkDescription is non-null, and an empty
            // string still produces a Link element. For example, linkDescription = "Details"
            // yields RightElement.Link("Details", linkDescriptionColor), while null yields no
            // right element at all.
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by an image painter. Unlike the other variants, its shape defaults to
 * IconShapeType.RECTANGLE, so an image row and an icon row called with defaults get different
 * shape types.
 */
@Composable
fun ItemImageLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    image: Painter? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    shapeType: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = image?.let {
            // caption is attached only as the image's badge, so it is dropped whenever image is
            // null.
            LeftElement.Image(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by a text value in the fade style, with a circular shape by default. The left slot is
 * keyed on value rather than on any painter.
 */
@Composable
fun ItemValueFadeLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    value: String? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = value?.let {
            // shapeType and caption apply to this text-based left element, and both are ignored
            // when value is null.
            LeftElement.ValueFade(
                text = it,
                iconShapeType = shapeType,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by a plain text value. It is the only variant with no shapeType parameter, because
 * LeftElement.Value is built without an iconShapeType, so adding shape control means passing one
 * to that element as well.
 */
@Composable
fun ItemValueLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    value: String? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = value?.let {
            // caption becomes the value's badge and is discarded when value is null.
            LeftElement.Value(
                text = it,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by a text value in the primary style. Apart from the LeftElement subtype, it matches
 * ItemValueFadeLinkView parameter for parameter, including the circular default shape.
 */
@Composable
fun ItemValuePrimaryLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    value: String? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = value?.let {
            // Choosing ValuePrimary instead of ValueFade or Value is the only thing that
            // distinguishes this function from its two text-based siblings.
            LeftElement.ValuePrimary(
                text = it,
                iconShapeType = shapeType,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by a vector icon in the fade style. icon gates the left slot, so shapeType and caption
 * have no visible effect without it.
 */
@Composable
fun ItemVectorFadeLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    icon: Painter? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = icon?.let {
            LeftElement.VectorFade(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by a vector icon in the default style, with the same parameters and defaults as the fade
 * and primary vector variants.
 */
@Composable
fun ItemVectorLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    icon: Painter? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = icon?.let {
            // it is the non-null icon captured by let, so this element is built only when an icon
            // was supplied.
            LeftElement.Vector(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Row led by a vector icon in the primary style. Together with the two functions above, it forms a
 * trio whose parameter lists match one for one.
 */
@Composable
fun ItemVectorPrimaryLinkView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    linkDescription: String? = null,
    linkDescriptionColor: Color = YooTheme.linkColor(),
    icon: Painter? = null,
    caption: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isDivided: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Default(
            title = title,
            titleType = textType,
            htmlTextEnabled = isDivided
        ),
        modifier = modifier,
        leftElement = icon?.let {
            // Only the LeftElement.VectorPrimary subtype differs from ItemVectorLinkView; the
            // right link and the forwarded flags are built identically.
            LeftElement.VectorPrimary(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = caption
            )
        },
        rightElement = linkDescription?.let {
            RightElement.Link(
                value = linkDescription,
                valueColor = linkDescriptionColor,
            )
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}
