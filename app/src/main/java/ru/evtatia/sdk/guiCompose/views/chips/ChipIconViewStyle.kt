package ru.evtatia.sdk.guiCompose.views.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Enumeration representing different styles for Chip Icon View.
 */
enum class ChipIconViewStyle {
    /**
     * Inverse tint style.
     */
    InverseTint,

    /**
     * Inverse dark style.
     */
    InverseDark;

    /**
     * Gets the background color for the corresponding style.
     */
    @Composable
    internal fun getBackgroundColor(): Color = when (this) {
        // These two styles match the same-named styles of ChipIconLargeViewStyle for background,
        // disabled and text colours.
        InverseTint -> YooTheme.colors.theme.tintCard
        InverseDark -> YooTheme.colors.background.white
    }

    /**
     * Gets the disabled background color for the corresponding style.
     */
    @Composable
    internal fun getDisabledBackgroundColor(): Color = when (this) {
        InverseTint -> YooTheme.colors.background.actionRipple
        // InverseDark needs the inverse ripple because its enabled background is white.
        InverseDark -> YooTheme.colors.background.actionRippleInverse
    }

    /**
     * Gets the disabled text color for the corresponding style.
     */
    @Composable
    internal fun getDisabledTextColor(): Color = when (this) {
        InverseTint -> YooTheme.colors.type.disable
        // ghostInverse pairs with the inverse disabled background chosen for InverseDark.
        InverseDark -> YooTheme.colors.type.ghostInverse
    }

    /**
     * Gets the text color for the corresponding style.
     */
    @Composable
    internal fun getTextColor(): Color = when (this) {
        InverseTint -> YooTheme.colors.theme.tint
        InverseDark -> YooTheme.colors.background.black
    }
}
