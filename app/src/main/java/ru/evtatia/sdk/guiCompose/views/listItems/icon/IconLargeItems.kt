/*
 * Wraps the shared ListItem composable in a family of large list rows. Each row builds the same
 * ContentElement.Large from title, subtitle and text type, and the rows differ only in which
 * LeftElement variant goes on the left. In every wrapper, one nullable argument decides whether
 * the left element exists at all, and rightSlot alone decides whether a RightElement.Icon appears.
 * Badge painters travel with their element, so a badge passed without its main value is dropped.
 * isEnabled, isVisibleRightContentButton and onClick pass straight through as enabled, hasDivider
 * and onClick.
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
 * The left side is a caller-supplied composable. Here leftSlot is not a left image but the badge
 * of that custom element, and it is used only when leftCustomIcon is non-null. rightSlot and
 * infoIconSlot likewise become the right icon and its badge.
 */
@Composable
fun ItemCustomIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    leftCustomIcon: (@Composable () -> Unit)? = null,
    leftSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    infoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // isSelected is forwarded only as htmlTextEnabled of the content. ?.run yields null for a null
    // receiver, so with leftCustomIcon = null and rightSlot = null, ListItem receives null for
    // both side elements.
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textLeftIconType,
            htmlTextEnabled = isSelected,
        ),
        modifier = modifier,
        leftElement = leftCustomIcon?.run { LeftElement.Custom(content = this , badgePainter = leftSlot) },
        rightElement = rightSlot?.run { RightElement.Icon( painter = this , tint = rightIconTint, badgePainter = infoIconSlot) },
        enabled = isEnabled,
        hasDivider = isVisibleRightContentButton,
        onClick = onClick,
    )
}

/**
 * The left side is an image painter drawn in shapeType, which defaults to RECTANGLE here, while
 * the later wrappers that take a shape default to CIRCLE. infoIconSlot badges the left image and
 * rightInfoIconSlot badges the right icon; each badge needs its main painter.
 */
@Composable
fun ItemImageIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    leftSlot: Painter? = null,
    infoIconSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textLeftIconType,
            htmlTextEnabled = isSelected,
        ),
        modifier = modifier,
        leftElement = leftSlot?.run {
            // this is the non-null leftSlot. infoIconSlot is attached as a badge only in this
            // branch, so passing infoIconSlot with leftSlot = null leaves the left element null.
            LeftElement.Image(painter = this,
                iconShapeType = shapeType,
                badgePainter = infoIconSlot
            )
        },
        rightElement = rightSlot?.run {
            // Inside the run block, rightSlot is smart-cast to non-null because parameters are
            // read-only, so it is the same value as the this receiver.
            RightElement.Icon(
                painter = rightSlot,
                tint = rightIconTint,
                badgePainter = rightInfoIconSlot,
            )
        },
        enabled = isEnabled,
        hasDivider = isVisibleRightContentButton,
        onClick = onClick,
    )
}

/**
 * The left side shows the text from textLeftFadeIcon as a ValueFade element. The element exists
 * only when that string is non-null, and an empty string still creates it. leftSlot serves as the
 * left badge, not as a main image.
 */
@Composable
fun ItemValueFadeIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    textLeftFadeIcon: String? = null,
    leftSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textLeftIconType,
            htmlTextEnabled = isSelected,
        ),
        modifier = modifier,
        leftElement = textLeftFadeIcon?.run {
            // text receives textLeftFadeIcon directly, smart-cast to non-null, which is the same
            // string as this. For example, textLeftFadeIcon = "AB" with leftSlot = p gives
            // ValueFade("AB", CIRCLE, badge p), while textLeftFadeIcon = null discards p.
            LeftElement.ValueFade(
                text = textLeftFadeIcon,
                iconShapeType = shapeType,
                badgePainter = leftSlot
            )
        },
        rightElement = rightSlot?.run {
            // The same right-side rule holds as in the other wrappers: rightIconTint and
            // rightInfoIconSlot take effect only when rightSlot is non-null.
            RightElement.Icon(
                painter = rightSlot,
                tint = rightIconTint,
                badgePainter = rightInfoIconSlot,
            )
        },
        enabled = isEnabled,
        hasDivider = isVisibleRightContentButton,
        onClick = onClick,
    )
}

/**
 * LeftElement.Value takes no shape argument, so unlike its siblings this wrapper has no shapeType
 * parameter. textLeftIcon gates the left element and leftSlot is its badge.
 */
@Composable
fun ItemValueIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    textLeftIcon: String? = null,
    leftSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // hasDivider comes from isVisibleRightContentButton, which defaults to false, so it stays
    // false unless the caller sets it.
    ListItem(
        contentElement = ContentElement.Large(
            title = title,
            subtitle = subtitle,
            titleType = textLeftIconType,
            htmlTextEnabled = isSelected,
        ),
        modifier = modifier,
        leftElement = textLeftIcon?.run {
            // Built only when textLeftIcon is non-null; otherwise leftSlot is never used.
            LeftElement.Value(
                text = textLeftIcon,
                badgePainter = leftSlot
            )
        },
        rightElement = rightSlot?.run {
            RightElement.Icon(
                painter = rightSlot,
                tint = rightIconTint,
                badgePainter = rightInfoIconSlot,
            )
        },
        enabled = isEnabled,
        hasDivider = isVisibleRightContentButton,
        onClick = onClick,
    )
}


/**
 * In this expression-bodied form, the function returns whatever ListItem returns, with the same
 * wiring as the block-bodied wrappers above. textLeftFadePrimaryIcon gates a ValuePrimary element,
 * and leftSlot is its badge.
 */
@Composable
fun ItemValuePrimaryIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    textLeftFadePrimaryIcon: String? = null,
    leftSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null

) = ListItem(
    contentElement = ContentElement.Large(
        title = title,
        subtitle = subtitle,
        titleType = textLeftIconType,
        htmlTextEnabled = isSelected,
    ),
    modifier = modifier,
    leftElement = textLeftFadePrimaryIcon?.run {
        // Created only for a non-null string, drawn in shapeType, which defaults to CIRCLE.
        LeftElement.ValuePrimary(
            text = textLeftFadePrimaryIcon,
            iconShapeType = shapeType,
            badgePainter = leftSlot
        )
    },
    rightElement = rightSlot?.run {
        // The right icon is built from rightSlot, with its tint defaulting to Color.Unspecified
        // and its badge taken from rightInfoIconSlot.
        RightElement.Icon(
            painter = rightSlot,
            tint = rightIconTint,
            badgePainter = rightInfoIconSlot,
        )
    },
    enabled = isEnabled,
    hasDivider = isVisibleRightContentButton,
    onClick = onClick,
)

/**
 * In this vector fade variant, leftSlot is the main left painter and infoIconSlot is its badge.
 * This matches ItemImageIconLargeView rather than the text-value wrappers, where leftSlot is the
 * badge.
 */
@Composable
fun ItemVectorFadeIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    leftSlot: Painter? = null,
    infoIconSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null


) = ListItem(
    contentElement = ContentElement.Large(
        title = title,
        subtitle = subtitle,
        titleType = textLeftIconType,
        htmlTextEnabled = isSelected,
    ),
    modifier = modifier,
    leftElement = leftSlot?.run {
        // Same gate as the image variant: infoIconSlot is dropped whenever leftSlot is null.
        LeftElement.VectorFade(
            painter = leftSlot,
            iconShapeType = shapeType,
            badgePainter = infoIconSlot
        )
    },
    rightElement = rightSlot?.run {
        // Passing rightInfoIconSlot without rightSlot has no effect, because this block runs only
        // for a non-null rightSlot.
        RightElement.Icon(
            painter = rightSlot,
            tint = rightIconTint,
            badgePainter = rightInfoIconSlot,
        )
    },
    enabled = isEnabled,
    hasDivider = isVisibleRightContentButton,
    onClick = onClick,
)

/**
 * Shares its parameter list and gating with ItemVectorFadeIconLargeView; only the LeftElement
 * subtype differs, so switching style means calling another function rather than changing
 * arguments.
 */
@Composable
fun ItemVectorIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    leftSlot: Painter? = null,
    infoIconSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) = ListItem(
    contentElement = ContentElement.Large(
        title = title,
        subtitle = subtitle,
        titleType = textLeftIconType,
        htmlTextEnabled = isSelected,
    ),
    modifier = modifier,
    leftElement = leftSlot?.run {
        // leftSlot, smart-cast to non-null, becomes the vector painter; shapeType and infoIconSlot
        // apply only here.
        LeftElement.Vector(
            painter = leftSlot,
            iconShapeType = shapeType,
            badgePainter = infoIconSlot
        )
    },
    rightElement = rightSlot?.run {
        // Identical right-side construction to the other wrappers, so a change to the right icon
        // must be repeated in each of them.
        RightElement.Icon(
            painter = rightSlot,
            tint = rightIconTint,
            badgePainter = rightInfoIconSlot,
        )
    },
    enabled = isEnabled,
    hasDivider = isVisibleRightContentButton,
    onClick = onClick,
)

/**
 * The third of the vector wrappers, with the same parameters and defaults, including a CIRCLE
 * shape, but producing a VectorPrimary left element.
 */
@Composable
fun ItemVectorPrimaryIconLargeView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    textLeftIconType: TextType = TextType.PRIMARY,
    leftSlot: Painter? = null,
    infoIconSlot: Painter? = null,
    rightSlot: Painter? = null,
    rightIconTint: Color = Color.Unspecified,
    rightInfoIconSlot: Painter? = null,
    isEnabled: Boolean = true,
    isVisibleRightContentButton: Boolean = false,
    isSelected: Boolean = false,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) = ListItem(
    contentElement = ContentElement.Large(
        title = title,
        subtitle = subtitle,
        titleType = textLeftIconType,
        htmlTextEnabled = isSelected,
    ),
    modifier = modifier,
    leftElement = leftSlot?.run {
        // Built only when leftSlot is non-null; otherwise the row has no left element and
        // infoIconSlot is ignored.
        LeftElement.VectorPrimary(
            painter = leftSlot,
            iconShapeType = shapeType,
            badgePainter = infoIconSlot
        )
    },
    rightElement = rightSlot?.run {
        // Without rightSlot, rightIconTint and rightInfoIconSlot are ignored and ListItem receives
        // a null right element.
        RightElement.Icon(
            painter = rightSlot,
            tint = rightIconTint,
            badgePainter = rightInfoIconSlot,
        )
    },
    enabled = isEnabled,
    hasDivider = isVisibleRightContentButton,
    onClick = onClick,
)
