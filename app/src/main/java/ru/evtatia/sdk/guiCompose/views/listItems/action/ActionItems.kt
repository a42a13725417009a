/*
 * Eight composables wrap the shared ListItem constructor for action-style rows, and each turns a
 * flat parameter list into the three element objects ListItem takes. Every one builds the same
 * ContentElement.Default from title, text type and divider flag. Every one also builds the same
 * right element, RightElement.Action or null depending on arrowVisible. They differ only in the
 * LeftElement variant they build and in which nullable input gates it: a content lambda, the
 * primary painter, or the subtitle. No state is held, and each execution rebuilds the elements
 * from its arguments.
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
 * The left slot holds caller-drawn content, and primaryAvatarSource only travels alongside it.
 * When content is null the avatar is dropped, so passing an avatar alone yields a row with no left
 * element.
 */
@Composable
fun ItemCustomActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    content: (@Composable () -> Unit)? = null,
    primaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Each effective value is the parameter unchanged, with nothing defaulted or transformed here,
    // so a changed default belongs in the parameter list above.
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectiveContent = content
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveOnClick = onClick

    // Title, text type and divider flag all go into the centre element, and
    // actionDividerVisibility reaches ListItem by no other route.
    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // let runs only for non-null content; for example, content = null with an avatar painter gives
    // leftElement = null.
    val leftElement = effectiveContent?.let {
        LeftElement.Custom(it, effectivePrimaryAvatar)
    }
    // With the default arrowVisible = true the row ends with RightElement.Action, while false
    // passes null for the right slot.
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    // Every argument except onClick is positional, so their order must match ListItem's
    // parameters. The two adjacent Booleans would swap silently if that signature changed.
    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Same row shape as the custom variant, but the left slot is an image built from
 * primaryAvatarSource with secondaryAvatarSource as its badge. Unlike the vector variants, its
 * shape defaults to RECTANGLE.
 */
@Composable
fun ItemImageActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    primaryAvatarSource: Painter? = null,
    secondaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    iconShape: IconShapeType = IconShapeType.RECTANGLE,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveSecondaryAvatar = secondaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveIconShape = iconShape
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // The primary painter gates the left slot. With primary null and a secondary painter given,
    // the badge is discarded along with it; with primary given and secondary null, the image is
    // built with a null badge.
    val leftElement = effectivePrimaryAvatar?.let {
        LeftElement.Image(
            painter = it,
            iconShapeType = effectiveIconShape,
            badgePainter = effectiveSecondaryAvatar
        )
    }
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Vector counterpart of the image row, with identical gating on primaryAvatarSource and the shape
 * defaulting to CIRCLE.
 */
@Composable
fun ItemVectorActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    primaryAvatarSource: Painter? = null,
    secondaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveSecondaryAvatar = secondaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveIconShape = iconShape
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // LeftElement.Vector receives the same three values LeftElement.Image does; only the element
    // type chosen differs.
    val leftElement = effectivePrimaryAvatar?.let {
        LeftElement.Vector(
            painter = it,
            iconShapeType = effectiveIconShape,
            badgePainter = effectiveSecondaryAvatar
        )
    }
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Here the left slot is text gated by subtitle, and primaryAvatarSource becomes the badge of that
 * text, not a standalone icon. There is no iconShape parameter, so LeftElement.Value gets no shape
 * from this call.
 */
@Composable
fun ItemValueActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    primaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectiveSubtitle = subtitle
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // subtitle = null removes the left slot entirely, even when primaryAvatarSource is set. An
    // empty string is still non-null and still builds a Value element.
    val leftElement = effectiveSubtitle?.let {
        LeftElement.Value(
            text = it,
            badgePainter = effectivePrimaryAvatar
        )
    }
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Differs from ItemValueActionView only in building LeftElement.ValueFade and in accepting an
 * iconShape, default CIRCLE, which is forwarded with the badge.
 */
@Composable
fun ItemValueFadeActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    primaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectiveSubtitle = subtitle
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveIconShape = iconShape
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // As in the plain value row, the badge painter is kept only when a subtitle exists.
    val leftElement = effectiveSubtitle?.let {
        LeftElement.ValueFade(
            text = it,
            iconShapeType = effectiveIconShape,
            badgePainter = effectivePrimaryAvatar
        )
    }
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Same inputs and gating as the fade value row, but it builds LeftElement.ValuePrimary instead.
 */
@Composable
fun ItemValuePrimaryActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    subtitle: String? = null,
    primaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectiveSubtitle = subtitle
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveIconShape = iconShape
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // iconShape is passed whether or not primaryAvatarSource is null, so the element always
    // carries a shape once a subtitle exists.
    val leftElement = effectiveSubtitle?.let {
        LeftElement.ValuePrimary(
            text = it,
            iconShapeType = effectiveIconShape,
            badgePainter = effectivePrimaryAvatar
        )
    }
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Vector row variant that builds LeftElement.VectorPrimary, with gating on primaryAvatarSource and
 * badge handling matching ItemVectorActionView.
 */
@Composable
fun ItemVectorPrimaryActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    primaryAvatarSource: Painter? = null,
    secondaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveSecondaryAvatar = secondaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveIconShape = iconShape
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    // For example, primary = icon, secondary = null and the default iconShape give
    // VectorPrimary(icon, CIRCLE, null).
    val leftElement = effectivePrimaryAvatar?.let {
        LeftElement.VectorPrimary(
            painter = it,
            iconShapeType = effectiveIconShape,
            badgePainter = effectiveSecondaryAvatar
        )
    }
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}

/**
 * Last vector variant, building LeftElement.VectorFade from the same three values. All eight
 * builders share the same right slot and ListItem call, so a change to ListItem's parameter order
 * must be mirrored in each.
 */
@Composable
fun ItemVectorFadeActionView(
    title: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    primaryAvatarSource: Painter? = null,
    secondaryAvatarSource: Painter? = null,
    arrowVisible: Boolean = true,
    doubleContent: Boolean = true,
    doubleSpaceBetweenStartElements: Boolean = false,
    actionDividerVisibility: Boolean = false,
    iconShape: IconShapeType = IconShapeType.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    val effectiveModifier = modifier
    val effectiveTextType = textType
    val effectivePrimaryAvatar = primaryAvatarSource
    val effectiveSecondaryAvatar = secondaryAvatarSource
    val effectiveArrowVisible = arrowVisible
    val effectiveDoubleContent = doubleContent
    val effectiveDoubleSpace = doubleSpaceBetweenStartElements
    val effectiveActionDivider = actionDividerVisibility
    val effectiveIconShape = iconShape
    val effectiveOnClick = onClick

    val contentElement = ContentElement.Default(title, effectiveTextType, effectiveActionDivider)
    val leftElement = effectivePrimaryAvatar?.let {
        LeftElement.VectorFade(
            painter = it,
            iconShapeType = effectiveIconShape,
            badgePainter = effectiveSecondaryAvatar
        )
    }
    // arrowVisible = false combined with onClick = null gives a row whose ListItem call receives
    // neither a trailing arrow nor a click handler.
    val rightElement = if (effectiveArrowVisible) RightElement.Action else null

    ListItem(
        contentElement,
        effectiveModifier,
        leftElement,
        rightElement,
        effectiveDoubleContent,
        effectiveDoubleSpace,
        onClick = effectiveOnClick
    )
}
