/*
 * Wraps the shared ListItem constructor in eight composables, one for each kind of left element,
 * for a large list row with a title and subtitle. Each builds a ContentElement.Large from title,
 * subtitle, textType and isArrowUpDirection, then passes the remaining settings through unchanged.
 * All of them follow the same rules: a null key input leaves the row with no left element, and
 * shouldDrawPointsDelimiter alone decides whether RightElement.Action is added. ListItem takes
 * modifier, left, right, shouldDrawSubtitle and onTitleAllowedToShort by position, so changing its
 * parameter order would quietly shift every call here. onClick is passed by name.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action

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
 * Row whose left slot holds caller-supplied composable content; source is handed to that element
 * only when content is present.
 */
@Composable
public fun ItemCustomActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    content: (@Composable () -> Unit)? = null,
    source: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The left element depends only on content being non-null. Passing source without content
    // gives a row with no left element, so source is dropped. Setting shouldDrawPointsDelimiter to
    // false gives null for the right slot.
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        content?.let { LeftElement.Custom(it, source) },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}

/**
 * Row with a painter on the left. Its default shape is RECTANGLE, while the painter and value
 * variants below default to CIRCLE.
 */
@Composable
public fun ItemImageActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    source: Painter? = null,
    fallbackSource: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    shapeType: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        source?.let {
            // source is the main painter and fallbackSource fills badgePainter. With source null,
            // fallbackSource is ignored because no Image element is built at all.
            LeftElement.Image(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = fallbackSource
            )
        },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}

/**
 * Row with a text value on the left; source travels with the value as the element's second
 * argument.
 */
@Composable
public fun ItemValueActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    source: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The value string controls whether a left element exists. For example, value = null with a
    // non-null source gives no left element, while value = "" still builds LeftElement.Value.
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        value?.let { LeftElement.Value(it, source) },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}

/**
 * Text-value row that uses the ValueFade element, with a CIRCLE default shape.
 */
@Composable
public fun ItemValueFadeActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    source: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    // Unlike ItemValueActionLargeView, source is passed here as badgePainter rather than as a
    // positional second argument.
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        value?.let {
            LeftElement.ValueFade(
                text = it,
                iconShapeType = shapeType,
                badgePainter = source
            )
        },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}

/**
 * Text-value row that uses the ValuePrimary element. Its parameters match the fade variant, so the
 * two differ only in the LeftElement subtype they build.
 */
@Composable
public fun ItemValuePrimaryActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    source: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        value?.let {
            // Same mapping as the fade variant: value drives the element, source only fills
            // the badge (badgePainter), and a null value leaves no left element.
            LeftElement.ValuePrimary(
                text = it,
                iconShapeType = shapeType,
                badgePainter = source
            )
        },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}


/**
 * Row with a vector painter on the left, using the same source and fallbackSource handling as the
 * image variant but with a CIRCLE default shape.
 */
@Composable
public fun ItemVectorActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    source: Painter? = null,
    fallbackSource: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        source?.let {
            // fallbackSource becomes badgePainter, and a null source again suppresses the whole
            // left element, badge included.
            LeftElement.Vector(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = fallbackSource
            )
        },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}

/**
 * Vector row built with the VectorFade element; its parameters and null handling are identical to
 * ItemVectorActionLargeView.
 */
@Composable
public fun ItemVectorFadeActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    source: Painter? = null,
    fallbackSource: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        source?.let {
            // Only the element type differs from the plain vector call. The painter is required
            // and the badge comes from fallbackSource.
            LeftElement.VectorFade(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = fallbackSource
            )
        },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}

/**
 * Vector row built with the VectorPrimary element, the last of the three vector subtypes, and
 * sharing the same signature and defaults.
 */
@Composable
public fun ItemVectorPrimaryActionLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    source: Painter? = null,
    fallbackSource: Painter? = null,
    shouldDrawPointsDelimiter: Boolean = true,
    shouldDrawSubtitle: Boolean = true,
    onTitleAllowedToShort: Boolean = false,
    isArrowUpDirection: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        ContentElement.Large(title, subtitle, textType, isArrowUpDirection),
        modifier,
        source?.let {
            // Same mapping as the other vector calls: a non-null source selects this element, and
            // fallbackSource, which may be null, fills badgePainter.
            LeftElement.VectorPrimary(
                painter = it,
                iconShapeType = shapeType,
                badgePainter = fallbackSource
            )
        },
        if (shouldDrawPointsDelimiter) RightElement.Action else null,
        shouldDrawSubtitle,
        onTitleAllowedToShort,
        onClick = onClick,
    )
}
