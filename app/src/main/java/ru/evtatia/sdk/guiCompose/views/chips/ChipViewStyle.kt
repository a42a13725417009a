package ru.evtatia.sdk.guiCompose.views.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Each `when` covers every entry with no else branch, so adding a style fails compilation until
 * all four colors are mapped.
 */
enum class ChipViewStyle {
    /**
     * Подходит для действий, требующих выбора пользователя, фильтрации данных, выбора других значений или параметров.
     */
    Tint,
    /**
     * Применяется для действий, которые допустимы, но нежелательны (например, Очистить фильтры).
     */
    FadeTint,
    /**
     * Используется для действий и промоакций, которые требуют повышенного внимания.
     */
    Alert,
    /**
     * Применяется для индикации успешного состояния или обработки положительного результата действия.
     */
    Success,
    /**
     * Подходит для элементов, которые могут выделяться на фоне белого или цветного.
     */
    Inverse;

    internal val backgroundColor: Color
        @Composable get() = when (this) {
            ChipViewStyle.Tint  -> YooTheme.colors.theme.tint
            ChipViewStyle.FadeTint  -> YooTheme.colors.theme.tintGhost
            ChipViewStyle.Alert -> YooTheme.colors.background.alert
            ChipViewStyle.Success -> YooTheme.colors.background.success
            ChipViewStyle.Inverse -> YooTheme.colors.background.card
        }

    /**
     * Every style except Inverse shares one disabled background; Inverse takes the inverse ripple
     * so it still shows on colored surfaces.
     */
    internal val disabledBackgroundColor: Color
        @Composable get() = when (this) {
            ChipViewStyle.Tint -> YooTheme.colors.background.actionRipple
            ChipViewStyle.FadeTint -> YooTheme.colors.background.actionRipple
            ChipViewStyle.Alert -> YooTheme.colors.background.actionRipple
            ChipViewStyle.Success -> YooTheme.colors.background.actionRipple
            ChipViewStyle.Inverse -> YooTheme.colors.background.actionRippleInverse
        }

    /**
     * Disabled text mirrors the background split: Inverse uses ghostInverse, all others
     * type.disable.
     */
    internal val disabledTextColor: Color
        @Composable get() = when (this) {
            ChipViewStyle.Tint -> YooTheme.colors.type.disable
            ChipViewStyle.FadeTint -> YooTheme.colors.type.disable
            ChipViewStyle.Alert -> YooTheme.colors.type.disable
            ChipViewStyle.Success -> YooTheme.colors.type.disable
            ChipViewStyle.Inverse -> YooTheme.colors.type.ghostInverse
        }

    /**
     * Filled styles (Tint, Alert, Success) put inverse text on a strong fill, while FadeTint and
     * Inverse use the tint color on a light background.
     */
    internal val textColor: Color
        @Composable get() = when (this) {
            ChipViewStyle.Tint  -> YooTheme.colors.type.inverse
            ChipViewStyle.FadeTint -> YooTheme.colors.theme.tint
            ChipViewStyle.Alert -> YooTheme.colors.type.inverse
            ChipViewStyle.Success -> YooTheme.colors.type.inverse
            ChipViewStyle.Inverse -> YooTheme.colors.theme.tint
        }
}
