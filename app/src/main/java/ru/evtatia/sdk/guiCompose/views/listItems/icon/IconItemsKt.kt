/*
 * Eight composable wrappers that each turn a flat parameter list into the element objects ListItem
 * expects, then emit that single ListItem. Each one builds the same ContentElement.Default from
 * title, textType and selected, and the same optional RightElement.Icon from trailingSource, tint
 * and trailingTint. The wrappers differ only in which LeftElement variant the leading argument
 * becomes. Optional parts are chosen by null checks: a null source yields a null element, and any
 * tint or shape tied to it is dropped. The functions keep no state, so they can be called in any
 * order.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/**
 * The leading side is driven by value text rather than a painter, so value = null leaves the
 * leading element null and ignores leadingTint. Example: title "A", value null and trailingSource
 * p give ListItem a null leading element and RightElement.Icon(p, Color.Unspecified, null). Unlike
 * the Fade and Primary value variants, this one has no shapeType.
 */
@Composable
public fun ItemValueIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    value?.let { LeftElement.Value(it, leadingTint) },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick,
)


/**
 * enabled and visible are passed to ListItem by position while onClick is passed by name, so their
 * order here must match ListItem's parameter order. The other wrappers repeat this call shape, so
 * a change to the shared parameters has to be made in all of them.
 */
@Composable
public fun ItemVectorPrimaryIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    leadingSource: Painter? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    leadingSource?.let {
        // This element is built only when leadingSource is non-null, and shapeType (default
        // CIRCLE) passes through unchanged.
        LeftElement.VectorPrimary(it, shapeType, leadingTint)
    },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick
)

/**
 * Matches ItemVectorPrimaryIconView parameter for parameter and differs only in producing
 * LeftElement.VectorFade.
 */
@Composable
public fun ItemVectorFadeIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    leadingSource: Painter? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    leadingSource?.let {
        // Without a leadingSource, the shapeType and leadingTint arguments have no effect on the
        // result.
        LeftElement.VectorFade(it, shapeType, leadingTint)
    },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick
)

/**
 * Text-led like ItemValueIconView, but it also takes a shapeType, which reaches the leading
 * element only when value is non-null.
 */
@Composable
public fun ItemValueFadeIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    value?.let {
        // The value string is passed on as given, so an empty but non-null string still produces a
        // leading element.
        LeftElement.ValueFade(it, shapeType, leadingTint)
    },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick
)

/**
 * Same painter-led contract as the Primary and Fade vector wrappers, producing the
 * LeftElement.Vector variant.
 */
@Composable
public fun ItemVectorIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    leadingSource: Painter? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    leadingSource?.let { LeftElement.Vector(it, shapeType, leadingTint) },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick
)

/**
 * The leading slot takes a composable lambda instead of a painter or text. A null lambda leaves
 * the leading element null, and no shapeType is offered.
 */
@Composable
public fun ItemCustomIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    iconContent: (@Composable () -> Unit)? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    iconContent?.let { LeftElement.Custom(iconContent, leadingTint) },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick,
)

/**
 * This is the only wrapper whose shapeType defaults to RECTANGLE rather than CIRCLE. Callers
 * switching to or from it get a different leading shape unless they pass shapeType explicitly.
 */
@Composable
public fun ItemImageIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    leadingSource: Painter? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    leadingSource?.let {
        // When leadingSource is null, ListItem receives no leading element, whatever shapeType is.
        LeftElement.Image(it, shapeType, leadingTint)
    },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick
)

/**
 * The text-led counterpart of ItemVectorPrimaryIconView, with the same CIRCLE default for
 * shapeType.
 */
@Composable
public fun ItemValuePrimaryIconView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    leadingTint: Painter? = null,
    trailingSource: Painter? = null,
    tint: Color = Color.Unspecified,
    trailingTint: Painter? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    selected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
): Unit = ListItem(
    ContentElement.Default(title, textType, selected),
    modifier,
    value?.let {
        // If value is null, this branch is skipped and only the content and the optional trailing
        // icon remain.
        LeftElement.ValuePrimary(it, shapeType, leadingTint)
    },
    trailingSource?.let { RightElement.Icon(it, tint, trailingTint) },
    enabled,
    visible,
    onClick = onClick
)
