package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Отрисовывает заголовок для уровня [HeadlineLevel.Primary] и размера [HeadlineSize.Small].
 * @param modifier для [HeadlinePrimarySmallView] в целом.
 * @param text текст заголовка.
 * @param maxLines максимально допустимое количество строк заголовока.
 */
@Composable
fun HeadlinePrimarySmallView(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // All Primary Small variants share bodyMedium, the same min height and the same spaceM
    // vertical and space3XS horizontal padding. Only the colors and the right-side content differ.
    // Change these values together so the variants stay aligned.
    Headline(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        textColor = YooTheme.colors.type.default,
        textStyle = YooTheme.typography.bodyMedium,
        minHeight = YooTheme.dimens.headlinePrimarySmallMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.space3XS,
    )
}

/**
 * Отрисовывает заголовок для уровня [HeadlineLevel.Primary], размера [HeadlineSize.Small] и типа [HeadlineType.Inverse].
 * @param modifier для [HeadlinePrimaryInverseSmallView] в целом.
 * @param text текст заголовка.
 * @param maxLines максимально допустимое количество строк заголовока.
 */
@Composable
fun HeadlinePrimaryInverseSmallView(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // Same as the default variant, but the text uses the inverse type color, for placing on dark
    // or filled backgrounds.
    Headline(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        textColor = YooTheme.colors.type.inverse,
        textStyle = YooTheme.typography.bodyMedium,
        minHeight = YooTheme.dimens.headlinePrimarySmallMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.space3XS,
    )
}

/**
 * Отрисовывает заголовок для уровня [HeadlineLevel.Primary], размера [HeadlineSize.Small], с действием
 * в правой части.
 * @param text текст заголовка.
 * @param modifier для [HeadlinePrimaryActionSmallView] в целом.
 * @param action действие для правой части.
 * @param maxLines максимально допустимое количество строк заголовока.
 * @param onClick обработчик клика по кнопке.
 */
@Composable
fun HeadlinePrimaryActionSmallView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {}
) {
    // The action's width limit starts at Float.MAX_VALUE, so the first composition places the
    // action unconstrained. Headline then reports the real limit through setRightElementMaxWidth,
    // and the write triggers recomposition with that value.
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }

    // maxLines defaults to Int.MAX_VALUE, so the title wraps without limit unless the caller caps
    // it.
    Headline(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        textColor = YooTheme.colors.type.default,
        textStyle = YooTheme.typography.bodyMedium,
        minHeight = YooTheme.dimens.headlinePrimarySmallMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.space3XS,
        onRightWidth = { rightElementMaxWidth.floatValue = it },
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // The action is only composed for a non-null, non-empty string. With null or ""
                // the content lambda emits nothing, so Headline gets an empty right slot and
                // onClick is never reachable.
                HeadlineAction(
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
 * Отрисовывает заголовок для уровня [HeadlineLevel.Primary], размера [HeadlineSize.Small],
 * с действием в правой части, типа [HeadlineType.Inverse].
 * @param text текст заголовка.
 * @param modifier для [HeadlinePrimaryActionInverseSmallView] в целом.
 * @param action действие для правой части.
 * @param maxLines максимально допустимое количество строк заголовока.
 * @param onClick обработчик клика по кнопке.
 */
@Composable
fun HeadlinePrimaryActionInverseSmallView(
    text: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {}
) {
    // Same scheme as the non-inverse action variant. The limit starts unbounded, and Headline
    // narrows it through the callback once it knows the space available.
    val rightElementMaxWidth = remember { mutableFloatStateOf(Float.MAX_VALUE) }
    Headline(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        textColor = YooTheme.colors.type.inverse,
        textStyle = YooTheme.typography.bodyMedium,
        minHeight = YooTheme.dimens.headlinePrimarySmallMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.space3XS,
        onRightWidth = { rightElementMaxWidth.floatValue = it },
        rightElement = {
            if (!action.isNullOrEmpty()) {
                // Unlike the default action variant, the tint here comes from the inverse icon
                // symbol color, not the theme tint. The action keeps contrast on the inverse
                // background.
                HeadlineAction(
                    action = action,
                    color = YooTheme.colors.theme.icon.symbolInverse,
                    maxWidth = rightElementMaxWidth.floatValue.dp,
                    onClick = onClick
                )
            }
        }
    )
}

/**
 * Отрисовывает заголовок для уровня [HeadlineLevel.Primary], размера [HeadlineSize.Small], с иконкой
 * в правой части.
 * @param text текст заголовка.
 * @param modifier для [HeadlinePrimaryIconSmallView] в целом.
 * @param painter иконка в правой части.
 * @param maxLines максимально допустимое количество строк заголовока.
 * @param onClick обработчик клика по кнопке.
 */
@Composable
fun HeadlinePrimaryIconSmallView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {}
) {
    // The trailing lambda is Headline's content slot, used here for the icon instead of an action.
    Headline(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        textColor = YooTheme.colors.type.default,
        textStyle = YooTheme.typography.bodyMedium,
        minHeight = YooTheme.dimens.headlinePrimarySmallMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.space3XS,
    ) {
        // A null painter leaves the right slot empty. The title then keeps the full row width, and
        // onClick cannot fire.
        if (painter != null) {
            // The icon color is fixed to the default symbol color and cannot be set by the caller.
            HeadlineIcon(painter, YooTheme.colors.theme.icon.symbolDefault, onClick)
        }
    }
}

/**
 * Отрисовывает заголовок для уровня [HeadlineLevel.Primary], размера [HeadlineSize.Small],
 * с иконкой в правой части, типа [HeadlineType.Inverse].
 * @param text текст заголовка.
 * @param modifier для [HeadlinePrimaryIconInverseSmallView] в целом.
 * @param painter иконка в правой части.
 * @param maxLines максимально допустимое количество строк заголовока.
 * @param onClick обработчик клика по кнопке.
 */
@Composable
fun HeadlinePrimaryIconInverseSmallView(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {}
) {
    Headline(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        textColor = YooTheme.colors.type.inverse,
        textStyle = YooTheme.typography.bodyMedium,
        minHeight = YooTheme.dimens.headlinePrimarySmallMinHeight,
        paddingTop = YooTheme.dimens.spaceM,
        paddingBottom = YooTheme.dimens.space3XS,
    ) {
        // Same null rule as the default icon variant. The icon takes the inverse type color, so it
        // matches the inverse text color.
        if (painter != null) {
            HeadlineIcon(painter, YooTheme.colors.type.inverse, onClick)
        }
    }
}
