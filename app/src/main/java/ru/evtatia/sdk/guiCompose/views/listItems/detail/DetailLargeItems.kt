/*
 * Defines eight composable wrappers, each drawing a large two-line list row by handing its
 * arguments to ListItem. Every wrapper builds the same ContentElement.Large from title, subtitle,
 * text type and the expansion flag. It then picks one LeftElement variant, driven by its own
 * leading argument, and adds a RightElement.Detail only when value is present. A null leading
 * argument or a null value drops that whole side element, so the painters or subvalue that go with
 * it are then unused. No state is kept between calls, and each row is rebuilt from its arguments
 * alone on recomposition.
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
 * Renders a large row whose leading slot is arbitrary composable content supplied by the caller,
 * with an optional badge painter taken from icon.
 */
@Composable
fun ItemCustomDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    content: @Composable (() -> Unit)? = null,
    icon: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // isExpanded reaches ListItem only as htmlTextEnabled on the content element. It does not
    // change the left or right elements.
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (content != null) {
            // The left element exists only when content is non-null, and icon travels with it as
            // the badge. For example, content = null with icon set gives a row with no leading
            // slot, and the icon is never drawn.
            LeftElement.Custom(
                content = content,
                badgePainter = icon
            )
        } else null,
        rightElement = if (value != null) {
            // value gates the whole detail column. With value = null and extraValue = "x", no
            // right element is built and extraValue is dropped. With value = "10" and extraValue =
            // null, the detail is built with a null subvalue.
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else null,
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Large row led by an image. Unlike the other wrappers here, iconShapeType defaults to RECTANGLE
 * rather than CIRCLE.
 */
@Composable
fun ItemImageDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    image: Painter? = null,
    placeholder: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    iconShapeType: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (image != null) {
            // The left element needs image. placeholder is only forwarded as the badge painter and
            // cannot stand in for a missing image, since a null image yields no left element at
            // all.
            LeftElement.Image(
                painter = image,
                badgePainter = placeholder,
                iconShapeType = iconShapeType
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Large row led by a text value instead of a graphic. It has no shape parameter, so no
 * iconShapeType is passed to LeftElement.Value.
 */
@Composable
fun ItemValueDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    leadingValue: String? = null,
    icon: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (leadingValue != null) {
            // leadingValue alone decides whether the slot appears. A null value hides it even when
            // icon is set, while an empty string still builds it, because only null is tested.
            LeftElement.Value(
                text = leadingValue,
                badgePainter = icon
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Uses the same argument mapping as ItemValueDetailLargeView, but builds LeftElement.ValueFade and
 * accepts a shape argument defaulting to CIRCLE.
 */
@Composable
fun ItemValueFadeDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,

    leadingValue: String? = null,
    icon: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    iconShapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (leadingValue != null) {
            // icon and iconShapeType take effect only inside this branch, that is, only when
            // leadingValue is non-null.
            LeftElement.ValueFade(
                text = leadingValue,
                badgePainter = icon,
                iconShapeType = iconShapeType
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Large row led by a text value with an optional badge painter and a shape that defaults to
 * CIRCLE. Title, detail, enabled state and click handler map exactly as in the other wrappers.
 */
@Composable
fun ItemValuePrimaryDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    leadingValue: String? = null,
    icon: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    iconShapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (leadingValue != null) {
            // As in the other text-led wrappers, a null leadingValue discards both icon and
            // iconShapeType.
            LeftElement.ValueFade(
                text = leadingValue,
                badgePainter = icon,
                iconShapeType = iconShapeType
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Large row led by a vector painter. iconPlaceholder fills the badge slot and is not a fallback
 * for a missing icon.
 */
@Composable
fun ItemVectorDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    icon: Painter? = null,
    iconPlaceholder: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    iconShapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (icon != null) {
            // A null icon removes the left element entirely, so passing only iconPlaceholder shows
            // nothing on the left.
            LeftElement.Vector(
                painter = icon,
                iconShapeType = iconShapeType,
                badgePainter = iconPlaceholder
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Vector-led large row whose parameters and defaults match ItemVectorDetailLargeView. A null
 * onClick is passed through unchanged, leaving ListItem to decide how a row without a handler
 * behaves.
 */
@Composable
fun ItemVectorFadeDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    icon: Painter? = null,
    iconPlaceholder: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    iconShapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (icon != null) {
            // Argument order here differs from the constructor's parameter order, but the named
            // arguments make that harmless: painter still gets icon and badgePainter still gets
            // iconPlaceholder.
            LeftElement.Vector(
                painter = icon,
                iconShapeType = iconShapeType,
                badgePainter = iconPlaceholder
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}

/**
 * Vector-led large row built with LeftElement.VectorPrimary. Its left slot follows the same rule
 * as the other vector wrappers and appears only when icon is non-null.
 */
@Composable
fun ItemVectorPrimaryDetailLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    value: String? = null,
    extraValue: String? = null,
    icon: Painter? = null,
    iconPlaceholder: Painter? = null,

    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    iconShapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null,
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textType,
            htmlTextEnabled = isExpanded
        ),
        modifier = modifier,
        leftElement = if (icon != null) {
            // iconShapeType defaults to CIRCLE here, so callers wanting square-cornered vectors
            // must pass a shape explicitly.
            LeftElement.VectorPrimary(
                painter = icon,
                iconShapeType = iconShapeType,
                badgePainter = iconPlaceholder
            )
        } else {
            null
        },
        rightElement = if (value != null) {
            // Every wrapper in this file ends with the same detail and flag mapping. A change to
            // how value, extraValue, isEnabled, isSelected or onClick reach ListItem has to be
            // repeated in all eight functions to keep the rows consistent.
            RightElement.Detail(
                value = value,
                subvalue = extraValue
            )
        } else {
            null
        },
        enabled = isEnabled,
        hasDivider = isSelected,
        onClick = onClick
    )
}
