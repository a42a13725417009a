/*
 * Builds a family of headline composables that each forward to the shared Headline layout with a
 * fixed set of text colour, typography, minimum height and vertical padding taken from YooTheme.
 * Primary variants use title3 with the primary minimum height and spaceM over spaceXS padding.
 * Secondary variants are internal to the module and use headline1 with the secondary minimum
 * height and spaceXS on both sides. The variants differ mainly in what they place in Headline's
 * rightElement slot: nothing, an icon, an action label or a tag. Action and tag variants keep a
 * remembered float that Headline updates through onRightWidth, and that value caps the right
 * element's width when it is next composed.
 */
package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Plain primary headline with no right element and no click handler. The value passed as maxWidth
 * reaches Headline as its maxLines, so the default sends Int.MAX_VALUE through unchanged.
 */
@Composable
fun HeadlinePrimaryView(
    text: String,
    modifier: Modifier = Modifier,
    maxWidth: Int = Int.MAX_VALUE
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Same layout as HeadlinePrimaryView; only the text colour changes, to primaryInverse.
 */
@Composable
fun HeadlinePrimaryInverseView(
    text: String,
    modifier: Modifier = Modifier,
    maxWidth: Int = Int.MAX_VALUE
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.primaryInverse,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Primary headline with an optional action label on the right. Headline itself gets no onClick
 * here; the handler is given only to HeadlineAction.
 */
@Composable
fun HeadlinePrimaryActionView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    // Starts at Float.MAX_VALUE, so the action has no width cap until Headline reports a value
    // through onRightWidth. remember keeps the state across recompositions. Because floatValue is
    // read inside the rightElement lambda, a new reported width makes that content compose again
    // with the new cap.
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }

    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        onRightWidth = {
            rightElementMaxWidth.floatValue = it
        },
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // The reported width is a plain Float turned into Dp with .dp, so a report of 120f
                // becomes a 120.dp cap. A null or empty action leaves the slot empty, and onClick
                // then has nothing to attach to.
                HeadlineAction(
                    action = action,
                    color = YooTheme.colors.theme.tint,
                    maxWidth = rightElementMaxWidth.floatValue.dp,
                    onClick = onClick
                )
            }
        },
    )
}

/**
 * Inverse counterpart of HeadlinePrimaryActionView. It uses primaryInverse text and draws the
 * action in type.inverse instead of theme.tint; the width feedback works the same way.
 */
@Composable
fun HeadlinePrimaryActionInverseView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }

    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        onRightWidth = {
            rightElementMaxWidth.floatValue = it
        },
        textColor = YooTheme.colors.type.primaryInverse,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (!action.isNullOrEmpty()) {
                HeadlineAction(
                    action = action,
                    color = YooTheme.colors.type.inverse,
                    maxWidth = rightElementMaxWidth.floatValue.dp,
                    onClick = onClick
                )
            }
        },
    )
}

/**
 * Link-styled primary headline. Its text takes the button textLink colour, and onClick goes to
 * Headline itself because there is no right element to hold it.
 */
@Composable
fun HeadlinePrimaryLinkView(
    text: String,
    modifier: Modifier = Modifier,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        onClick = onClick,
        textColor = YooTheme.colors.theme.button.textLink,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Link headline with an optional tag on the right, so it takes two separate handlers: onClick goes
 * to Headline and onTagClick goes to the tag.
 */
@Composable
fun HeadlinePrimaryLinkTagView(
    text: String,
    modifier: Modifier = Modifier,
    value: String? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { },
    onTagClick: () -> Unit = { }
) {
    // Same width loop as the action variants: the tag is uncapped at Float.MAX_VALUE until
    // onRightWidth stores the reported value.
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        onClick = onClick,
        onRightWidth = {
            rightElementMaxWidth.floatValue = it
        },
        textColor = YooTheme.colors.theme.button.textLink,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (!value.isNullOrEmpty()) {
                // Shown only for a non-null, non-empty value; an empty string renders no tag, and
                // onTagClick is then never attached.
                HeadlineTag(
                    value = value,
                    maxWidth = rightElementMaxWidth.floatValue.dp,
                    onClick = onTagClick
                )
            }
        }
    )
}

/**
 * Primary headline with an optional trailing icon. Unlike the action variants it keeps no width
 * state, and HeadlineIcon receives no maxWidth. onClick is passed only to the icon, so with a null
 * painter the headline has no click handling.
 */
@Composable
fun HeadlinePrimaryIconView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (painter != null) {
                HeadlineIcon(
                    painter = painter,
                    tint = YooTheme.colors.theme.icon.symbolDefault,
                    onClick = onClick
                )
            }
        },
    )
}

/**
 * Inverse icon variant that pairs primaryInverse text with a symbolInverse icon tint.
 */
@Composable
fun HeadlinePrimaryIconInverseView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.primaryInverse,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (painter != null) {
                HeadlineIcon(
                    painter = painter,
                    tint = YooTheme.colors.theme.icon.symbolInverse,
                    onClick = onClick
                )
            }
        },
    )
}

//SecondaryHeadline

@Composable
internal fun HeadlineSecondaryView(
    text: String,
    modifier: Modifier = Modifier,
    maxWidth: Int = Int.MAX_VALUE
) {
    // Secondary headlines switch to headline1 and the secondary minimum height, and put spaceXS
    // padding above as well as below, where primary headlines put spaceM on top.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceXS,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Inverse secondary text uses secondaryInverse, not the primaryInverse used by the primary family.
 */
@Composable
internal fun HeadlineSecondaryInverseView(
    text: String,
    modifier: Modifier = Modifier,
    maxWidth: Int = Int.MAX_VALUE
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.secondaryInverse,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceXS,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Secondary icon variant; it handles the icon exactly like HeadlinePrimaryIconView but with
 * secondary typography and spacing.
 */
@Composable
internal fun HeadlineSecondaryIconView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceXS,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (painter != null) {
                HeadlineIcon(
                    painter = painter,
                    tint = YooTheme.colors.theme.icon.symbolDefault,
                    onClick = onClick
                )
            }
        },
    )
}

/**
 * Pairs secondaryInverse text with a surfaceInverse icon tint, where the primary inverse icon
 * variant uses symbolInverse.
 */
@Composable
internal fun HeadlineSecondaryIconInverseView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        textColor = YooTheme.colors.type.secondaryInverse,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceXS,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (painter != null) {
                HeadlineIcon(
                    painter = painter,
                    tint = YooTheme.colors.theme.icon.surfaceInverse,
                    onClick = onClick
                )
            }
        },
    )
}

/**
 * Secondary action variant with the same remembered width loop as the primary one. Here the label
 * is drawn by HeadlineSecondaryAction instead of HeadlineAction.
 */
@Composable
internal fun HeadlineSecondaryActionView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }

    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        onRightWidth = {
            rightElementMaxWidth.floatValue = it
        },
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceXS,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // Tint colour and the reported width converted to Dp are passed exactly as in the
                // primary action; only the composable that draws them differs.
                HeadlineSecondaryAction(
                    action = action,
                    color = YooTheme.colors.theme.tint,
                    maxWidth = rightElementMaxWidth.floatValue.dp,
                    onClick = onClick
                )
            }
        }
    )
}

/**
 * Inverse secondary action: secondaryInverse headline text with the action label in type.inverse.
 */
@Composable
internal fun HeadlineSecondaryActionInverseView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    maxWidth: Int = Int.MAX_VALUE,
    onClick: () -> Unit = { }
) {
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }

    Headline(
        text = text,
        modifier = modifier,
        maxLines = maxWidth,
        onRightWidth = {
            rightElementMaxWidth.floatValue = it
        },
        textColor = YooTheme.colors.type.secondaryInverse,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryDefaultMinHeight,
        paddingTop = YooTheme.dimens.spaceXS,
        paddingBottom = YooTheme.dimens.spaceXS,
        rightElement = {
            if (!action.isNullOrEmpty()) {
                HeadlineSecondaryAction(
                    action = action,
                    color = YooTheme.colors.type.inverse,
                    maxWidth = rightElementMaxWidth.floatValue.dp,
                    onClick = onClick
                )
            }
        }
    )
}
