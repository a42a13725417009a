package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Primary Headline Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 */
@Composable
fun HeadlinePrimaryLargeView(
    text: String,
    modifier: Modifier = Modifier,
    level: Int = Int.MAX_VALUE,
) {
    // Primary large variants share title3, headlinePrimaryLargeMinHeight, space2XL top and spaceXS
    // bottom padding. Change them together to keep the family aligned. level defaults to
    // Int.MAX_VALUE and is passed through unchanged.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Primary Headline Inverse Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 */
@Composable
fun HeadlinePrimaryInverseLargeView(
    text: String,
    modifier: Modifier = Modifier,
    level: Int = Int.MAX_VALUE,
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primaryInverse,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Primary Headline Link Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param onClick Click handler
 */
@Composable
fun HeadlinePrimaryLinkLargeView(
    text: String,
    modifier: Modifier = Modifier,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    // The Link variant differs from the plain primary one only in its link colour and in passing
    // onClick to the whole headline.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.theme.button.textLink,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
        onClick = onClick,
    )
}

/**
 * Primary Headline Icon Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param painter Изображение иконки
 * @param onClick Click handler
 */
@Composable
fun HeadlinePrimaryIconLargeView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
    ) {
        // With a null painter the trailing slot stays empty and onClick is never attached
        // anywhere. The headline itself gets no click handler in icon variants.
        if (painter != null) {
            HeadlineIcon(
                painter = painter,
                tint = YooTheme.colors.theme.icon.symbolDefault,
                onClick = onClick,
            )
        }
    }
}

/**
 * Primary Headline Icon Inverse Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param painter Изображение иконки
 * @param onClick Click handler
 */
@Composable
fun HeadlinePrimaryIconInverseLargeView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    // Icon inverse variant: the text uses primaryInverse and the icon uses symbolInverse.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primaryInverse,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
    ) {
        // Same rule as the non-inverse icon variant: without a painter, onClick has nowhere to go.
        if (painter != null) {
            HeadlineIcon(
                painter = painter,
                tint = YooTheme.colors.theme.icon.symbolInverse,
                onClick = onClick,
            )
        }
    }
}

/**
 * Primary Headline Action Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param onClick Click handler
 */
@Composable
fun HeadlinePrimaryActionLargeView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    // Starts at Float.MAX_VALUE, so until Headline reports a real limit through
    // onRightElementChange, the action is in effect not width-limited on the first composition.
    var rightElementMaxWidth by remember {
        // A float state is used so that each width report from Headline recomposes only the
        // readers of this value. The value is read back as dp, so the callback is expected to
        // report dp, not pixels.
        mutableFloatStateOf(Float.MAX_VALUE)
    }
    // The action is drawn only when action is neither null nor empty. Otherwise the right slot is
    // empty and onClick is unused.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
        onRightWidth = {
            rightElementMaxWidth = it
        },
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // The width reported by Headline is passed in as maxWidth. Writing the state in
                // the callback and reading it here can cost a second composition pass after
                // layout.
                HeadlineAction(
                    action = action,
                    color = YooTheme.colors.theme.tint,
                    maxWidth = rightElementMaxWidth.dp,
                    onClick = onClick,
                )
            }
        },
    )
}

/**
 * Primary Headline Action Inverse Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param onClick Click handler
 */
@Composable
fun HeadlinePrimaryActionInverseLargeView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    // Starts unlimited (Float.MAX_VALUE) until Headline reports the space left for the right
    // element. The value is kept across recompositions by remember.
    var rightElementMaxWidth by remember {
        mutableFloatStateOf(Float.MAX_VALUE)
    }
    // In the inverse variant, the text uses primaryInverse and the action uses type.inverse rather
    // than theme.tint.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primaryInverse,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
        onRightWidth = {
            rightElementMaxWidth = it
        },
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // Drawn only for a non-empty action, and constrained by the width that Headline
                // last reported.
                HeadlineAction(
                    action = action,
                    color = YooTheme.colors.type.inverse,
                    maxWidth = rightElementMaxWidth.dp,
                    onClick = onClick,
                )
            }
        },
    )
}

/**
 * Primary Headline Link Tag Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param onClick Click handler
 * @param value Текст тэга
 * @param onTagClick Click handler for tag
 */
@Composable
fun HeadlinePrimaryLinkTagLargeView(
    text: String,
    modifier: Modifier = Modifier,
    value: String? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
    onTagClick: () -> Unit = {},
) {
    // The tag width is unlimited until the first onRightElementChange report. After that it
    // follows the latest value reported by Headline.
    var rightElementMaxWidth by remember {
        mutableFloatStateOf(Float.MAX_VALUE)
    }
    // Two click targets exist here: onClick goes to the whole headline and onTagClick only to the
    // tag. Keep them separate so that a tag tap does not also need to mean a link tap.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.theme.button.textLink,
        textStyle = YooTheme.typography.title3,
        minHeight = YooTheme.dimens.headlinePrimaryLargeMinHeight,
        paddingTop = YooTheme.dimens.space2XL,
        paddingBottom = YooTheme.dimens.spaceXS,
        onClick = onClick,
        onRightWidth = { rightElementMaxWidth = it },
        rightElement = {
            if (!value.isNullOrEmpty()) {
                // The tag is shown only for a non-null, non-empty value. Null and "" both leave
                // the right slot empty, and onTagClick is then unreachable.
                HeadlineTag(
                    value = value,
                    maxWidth = rightElementMaxWidth.dp,
                    onClick = onTagClick,
                )
            }
        },
    )
}

/**
 * Secondary Headline Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 */
@Composable
fun HeadlineSecondaryLargeView(
    text: String,
    modifier: Modifier = Modifier,
    level: Int = Int.MAX_VALUE,
) {
    // Secondary large variants use headline1 with their own min height and top padding, while
    // keeping the spaceXS bottom padding shared with the primary family.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryLargeMinHeight,
        paddingTop = YooTheme.dimens.headlineSecondaryLargePaddingTop,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Secondary Headline Inverse Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 */
@Composable
fun HeadlineSecondaryInverseLargeView(
    text: String,
    modifier: Modifier = Modifier,
    level: Int = Int.MAX_VALUE,
) {
    // Inverse secondary text uses secondaryInverse, not primaryInverse as in the primary inverse
    // variant.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.secondaryInverse,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryLargeMinHeight,
        paddingTop = YooTheme.dimens.headlineSecondaryLargePaddingTop,
        paddingBottom = YooTheme.dimens.spaceXS,
    )
}

/**
 * Secondary Headline Icon Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param painter Изображение иконки
 * @param onClick Click handler
 */
@Composable
fun HeadlineSecondaryIconLargeView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryLargeMinHeight,
        paddingTop = YooTheme.dimens.headlineSecondaryLargePaddingTop,
        paddingBottom = YooTheme.dimens.spaceXS,
    ) {
        // No painter means no icon and no reachable onClick. Text, style and paddings are
        // unchanged.
        if (painter != null) {
            HeadlineIcon(
                painter = painter,
                tint = YooTheme.colors.theme.icon.symbolDefault,
                onClick = onClick,
            )
        }
    }
}

/**
 * Secondary Headline Icon Inverse Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param painter Изображение иконки
 * @param onClick Click handler
 */
@Composable
fun HeadlineSecondaryIconInverseLargeView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.secondaryInverse,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryLargeMinHeight,
        paddingTop = YooTheme.dimens.headlineSecondaryLargePaddingTop,
        paddingBottom = YooTheme.dimens.spaceXS,
    ) {
        // Inverse icon colour is paired with secondaryInverse text. Without a painter, onClick is
        // dropped.
        if (painter != null) {
            HeadlineIcon(
                painter = painter,
                tint = YooTheme.colors.theme.icon.symbolInverse,
                onClick = onClick,
            )
        }
    }
}

/**
 * Secondary Headline Action Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param onClick Click handler
 */
@Composable
fun HeadlineSecondaryActionLargeView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    var rightElementMaxWidth by remember {
        mutableFloatStateOf(Float.MAX_VALUE)
    }
    // Secondary actions go through HeadlineSecondaryAction rather than HeadlineAction, with the
    // same width-limiting scheme as the primary action variants.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.primary,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryLargeMinHeight,
        paddingTop = YooTheme.dimens.headlineSecondaryLargePaddingTop,
        paddingBottom = YooTheme.dimens.spaceXS,
        onRightWidth = {
            rightElementMaxWidth = it
        },
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // The action text is width-limited by the last value reported through
                // onRightElementChange. It is skipped when action is null or empty.
                HeadlineSecondaryAction(
                    action = action,
                    color = YooTheme.colors.theme.tint,
                    maxWidth = rightElementMaxWidth.dp,
                    onClick = onClick,
                )
            }
        },
    )
}

/**
 * Secondary Headline Action Inverse Large View
 *
 * @param text Text (can be empty)
 * @param modifier Modifier for root view
 * @param onClick Click handler
 */
@Composable
fun HeadlineSecondaryActionInverseLargeView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    level: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    var rightElementMaxWidth by remember {
        mutableFloatStateOf(Float.MAX_VALUE)
    }
    // Mirrors HeadlineSecondaryActionLargeView but uses inverse colours for the text and the
    // action.
    Headline(
        text = text,
        modifier = modifier,
        maxLines = level,
        textColor = YooTheme.colors.type.secondaryInverse,
        textStyle = YooTheme.typography.headline1,
        minHeight = YooTheme.dimens.headlineSecondaryLargeMinHeight,
        paddingTop = YooTheme.dimens.headlineSecondaryLargePaddingTop,
        paddingBottom = YooTheme.dimens.spaceXS,
        onRightWidth = {
            rightElementMaxWidth = it
        },
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // The action colour is type.inverse here, against theme.tint in the non-inverse
                // variant.
                HeadlineSecondaryAction(
                    action = action,
                    color = YooTheme.colors.type.inverse,
                    maxWidth = rightElementMaxWidth.dp,
                    onClick = onClick,
                )
            }
        },
    )
}
