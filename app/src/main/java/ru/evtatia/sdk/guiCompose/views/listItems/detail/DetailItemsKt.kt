/*
 * Builds a family of list-row composables that turn plain arguments into the element model
 * consumed by ListItem: a ContentElement.Default for the title, an optional LeftElement and an
 * optional RightElement. Every variant takes the same path: one nullable parameter decides whether
 * a left element is built at all, a non-null subtitle becomes a trailing RightElement.Detail, and
 * the remaining flags are forwarded unchanged. The variants differ mainly in which LeftElement
 * subtype they create and in their shape default. Nothing is remembered between calls, so each
 * recomposition rebuilds the elements from the current arguments.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/**
 * Row whose leading slot is a caller-supplied composable. avatar is used only as the badge of that
 * slot and is never drawn by itself.
 */
@Composable
fun ItemCustomDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    leftContent: (@Composable () -> Unit)? = null,
    avatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The title always fills the central content. isExpanded is passed as htmlTextEnabled, so this
    // flag, not the subtitle, decides whether the title is read as HTML.
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // If leftContent is null, no left element is built and avatar is discarded. For example,
    // avatar = p with leftContent = null renders a row with no leading content.
    val leftElement = leftContent?.let { LeftElement.Custom(content = it, badgePainter = avatar) }

    // Only null is filtered, so an empty subtitle still creates a Detail element with an empty
    // value.
    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    // isSelected reaches ListItem only as hasDivider, so here selection controls nothing but the
    // divider. onClick is passed through even when isEnabled is false.
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Image-based variant. Its shape default is RECTANGLE, while every other variant with a shape
 * parameter defaults to CIRCLE.
 */
@Composable
fun ItemImageDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    avatar: Painter? = null,
    fallbackAvatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shape: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // The left element exists only when avatar is non-null. fallbackAvatar becomes the badge, not
    // a substitute image: avatar = null with fallbackAvatar = p gives leftElement = null.
    val leftElement = avatar?.let {
        LeftElement.Image(
            painter = it,
            iconShapeType = shape,
            badgePainter = fallbackAvatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Text-value variant with no shape parameter, so LeftElement.Value gets no IconShapeType from this
 * call.
 */
@Composable
fun ItemValueDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    value: String? = null,
    avatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // value, not avatar, gates the leading slot. With value = null, avatar is dropped even when it
    // is set.
    val leftElement = value?.let {
        LeftElement.Value(
            text = it,
            badgePainter = avatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Fade styling of the leading value. It is otherwise identical to ItemValueDetailView, but it
 * passes a shape (CIRCLE by default).
 */
@Composable
fun ItemValueFadeDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    value: String? = null,
    avatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // As in the other value variants, a null value means no leading element, and avatar only ever
    // appears as its badge.
    val leftElement = value?.let {
        LeftElement.ValueFade(
            text = it,
            iconShapeType = shape,
            badgePainter = avatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Primary-styled counterpart of the value variants. The arguments and the gating match
 * ItemValueFadeDetailView, and only the LeftElement subtype changes.
 */
@Composable
fun ItemValuePrimaryDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    value: String? = null,
    avatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // value = "A", avatar = null yields ValuePrimary("A", CIRCLE, null), while value = null yields
    // no left element whatever the avatar.
    val leftElement = value?.let {
        LeftElement.ValuePrimary(
            text = it,
            iconShapeType = shape,
            badgePainter = avatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Vector counterpart of ItemImageDetailView. It has the same parameters, except that the shape
 * defaults to CIRCLE instead of RECTANGLE.
 */
@Composable
fun ItemVectorDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    avatar: Painter? = null,
    fallbackAvatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // The presence of avatar decides whether LeftElement.Vector is created. fallbackAvatar is
    // attached as its badge and is otherwise unused.
    val leftElement = avatar?.let {
        LeftElement.Vector(
            painter = it,
            iconShapeType = shape,
            badgePainter = fallbackAvatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Fade-styled vector variant. Its arguments and null handling mirror ItemVectorDetailView, and
 * only the LeftElement subtype differs.
 */
@Composable
fun ItemVectorFadeDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    avatar: Painter? = null,
    fallbackAvatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // With avatar = null this call yields leftElement = null, so fallbackAvatar alone never
    // produces a leading icon.
    val leftElement = avatar?.let {
        LeftElement.VectorFade(
            painter = it,
            iconShapeType = shape,
            badgePainter = fallbackAvatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Primary-styled vector variant. It completes the Vector, VectorFade and VectorPrimary trio, which
 * share one signature and one control flow.
 */
@Composable
fun ItemVectorPrimaryDetailView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    avatar: Painter? = null,
    fallbackAvatar: Painter? = null,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    shape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    val content = ContentElement.Default(
        title = title,
        titleType = textType,
        htmlTextEnabled = isExpanded
    )

    // Same gating as the other vector variants: avatar is required for the leading slot, and
    // fallbackAvatar rides along as the badge.
    val leftElement = avatar?.let {
        LeftElement.VectorPrimary(
            painter = it,
            iconShapeType = shape,
            badgePainter = fallbackAvatar
        )
    }

    val rightElement = subtitle?.let {
        RightElement.Detail(value = it)
    }
    // Like every builder in this file, it ends in a single ListItem call, so layout, divider
    // drawing and click handling are left entirely to ListItem.
    ListItem(
        modifier = modifier,
        contentElement = content,
        leftElement = leftElement,
        rightElement = rightElement,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}
