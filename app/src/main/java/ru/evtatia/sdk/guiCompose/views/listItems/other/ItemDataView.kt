/*
 * Renders a single list row with a title on the left and a value, optional icon or loading spinner
 * on the right, inside a clickable, fixed-height box. ItemDataView only forwards its arguments to
 * ItemTextView, which does all the layout. The right-hand group's width is capped at half the row
 * width; that cap is measured after the first layout pass and stored in remembered state, so the
 * row settles on the following recomposition.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider

/**
 * Its default value colour is the secondary type colour, not ghost as in ItemTextView; it never
 * passes a painter, singleLine or enabled, so those keep ItemTextView's defaults.
 */
@Composable
fun ItemDataView(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = YooTheme.colors.type.secondary,
    isProgress: Boolean = false,
    hasDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    ItemTextView(
        title = title,
        value = value,
        modifier = modifier,
        valueColor = valueColor,
        isProgress = isProgress,
        hasDivider = hasDivider,
        onClick = onClick,
    )
}

/**
 * ListItem элемент с данными
 *
 * @param title Заголовок
 * @param value Значение (показывается в правой части)
 * @param painter иконка (показывается в правой части)
 * @param valueColor цвет для отображения значения
 * @param hasDivider отобразить разделитель или нет
 * @param isProgress отображать лоадер вместо значения
 * @param singleLine в пределах одной строки
 * @param modifier модификатор
 * @param onClick обработка нажатий
 */
@Composable
fun ItemTextView(
    title: String,
    value: String,
    modifier: Modifier,
    valueColor: Color = YooTheme.colors.type.ghost,
    painter: Painter? = null,
    isProgress: Boolean = false,
    singleLine: Boolean = false,
    hasDivider: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // максимальная ширина значения: половина ширины строки
    val textMaxWidth = remember {
        // Starting at Float.MAX_VALUE leaves the value group uncapped on the first pass, before
        // any width has been measured.
        mutableStateOf(Float.MAX_VALUE)
    }
    // This is pixels per dp, used below to turn the measured pixel width into dp.
    val density = LocalDensity.current.density
    // Applies the coloured ripple style to the ripple() indication used on the clickable box.
    RippleTheme(RippleType.Colored) {
        // Only the start edge is padded here, so the ripple covers the full width; the height is
        // fixed to listItemDefaultSize regardless of how many lines the value takes.
        Box(
            modifier = modifier
                .testTag("ItemTextView.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(
                    bottom = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    start = YooTheme.dimens.spaceM,
                )
                .height(YooTheme.dimens.listItemDefaultSize)
        ) {
            Row(
                Modifier.padding(
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM,
                    bottom = YooTheme.dimens.spaceM,
                ).fillMaxWidth()
                    .onGloballyPositioned {
                        // Writing state during layout causes a recomposition with the new cap.
                        // Example: a row 1080 px wide at density 3 gives 1080 × 0.5 / 3 = 180 dp.
                        textMaxWidth.value = it.size.width.toFloat() * 0.5f / density
                    }
                    .align(Alignment.Center),
                verticalAlignment = Alignment.Top,
            ) {
                // Because of weight(1f), the title is measured after the unweighted value group
                // and gets whatever width that group leaves.
                Text(
                    text = title,
                    modifier = Modifier
                        .testTag("ItemTextView.title")
                        .weight(1f),
                    color = YooTheme.colors.type.primary,
                    style = YooTheme.typography.body
                )
                // Its contents are pushed to the end, and the start padding keeps a gap from the
                // title even when the value is at full cap.
                Row(
                    Modifier.widthIn(
                        max = textMaxWidth.value.dp
                    ).padding(
                        start = YooTheme.dimens.spaceM
                    ),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // The icon is drawn before the value or spinner and shares valueColor as its
                    // tint; it stays visible while isProgress is true.
                    if (painter != null) {
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            tint = valueColor
                        )
                    }
                    // When loading, the spinner fully replaces the value text.
                    if (isProgress) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .testTag("Button.progress")
                                .padding(horizontal = YooTheme.dimens.spaceS)
                                .size(YooTheme.dimens.buttonProgressSize),
                            color = YooTheme.colors.type.ghost,
                            strokeWidth = YooTheme.dimens.buttonProgressStrokeWidth
                        )
                    } else {
                        // With singleLine the text is cut to one line with an ellipsis and keeps
                        // the default alignment; otherwise it wraps without a line limit and is
                        // end-aligned.
                        Text(
                            text = value,
                            modifier = Modifier.testTag("ItemTextView.value"),
                            color = valueColor,
                            textAlign = if (singleLine) null else TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                            style = YooTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            // The divider is another child of the same Box, drawn over the row area rather than
            // below the fixed height.
            if (hasDivider) {
                ListItemDivider()
            }
        }
    }
}
