package ru.evtatia.sdk.guiCompose.views.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Enumeration representing different styles for Chip Icon Large View.
 */
enum class ChipIconLargeViewStyle {

    /**
     * Tint style.
     */
    Tint,

    /**
     * Fade tint style.
     */
    FadeTint,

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
        // Each branch reads from YooTheme, so the colour follows the active theme; these functions
        // must stay @Composable to reach it.
        Tint -> YooTheme.colors.theme.tint
        FadeTint -> YooTheme.colors.theme.tintGhost
        InverseTint -> YooTheme.colors.theme.tintCard
        // InverseDark sits on a white background, which is why its text and icon colours below
        // come from dark tokens.
        InverseDark -> YooTheme.colors.background.white
    }

    /**
     * Gets the disabled background color for the corresponding style.
     */
    @Composable
    internal fun getDisabledBackgroundColor(): Color = when (this) {
        // Every style shares one disabled background except InverseDark, whose white base needs
        // the inverse ripple colour.
        Tint -> YooTheme.colors.background.actionRipple
        FadeTint -> YooTheme.colors.background.actionRipple
        InverseTint -> YooTheme.colors.background.actionRipple
        // The inverse ripple keeps the disabled state visible against the white background used by
        // InverseDark when enabled.
        InverseDark -> YooTheme.colors.background.actionRippleInverse
    }

    /**
     * Gets the disabled text color for the corresponding style.
     */
    @Composable
    internal fun getDisabledTextColor(): Color = when (this) {
        Tint -> YooTheme.colors.type.disable
        FadeTint -> YooTheme.colors.type.disable
        InverseTint -> YooTheme.colors.type.disable
        // InverseDark uses ghostInverse instead of disable, matching its inverse disabled
        // background.
        InverseDark -> YooTheme.colors.type.ghostInverse
    }

    /**
     * Gets the disabled icon color for the corresponding style.
     */
    @Composable
    internal fun getDisabledIconColor(): Color = when (this) {
        Tint -> YooTheme.colors.type.disable
        FadeTint -> YooTheme.colors.type.disable
        InverseTint -> YooTheme.colors.type.disable
        InverseDark -> YooTheme.colors.type.ghostInverse
    }

    /**
     * Gets the text color for the corresponding style.
     */
    @Composable
    internal fun getTextColor(): Color = when (this) {
        // Tint is the only filled style, so its text uses the inverse type colour to contrast with
        // the tint background.
        Tint -> YooTheme.colors.type.inverse
        FadeTint -> YooTheme.colors.theme.tint
        InverseTint -> YooTheme.colors.theme.tint
        InverseDark -> YooTheme.colors.background.black
    }

    /**
     * Gets the icon color for the corresponding style.
     */
    @Composable
    internal fun getIconColor(): Color = when (this) {
        Tint -> YooTheme.colors.type.inverse
        FadeTint -> YooTheme.colors.theme.tint
        InverseTint -> YooTheme.colors.theme.tint
        // The icon uses the theme's symbolDefault token here, not the black used for this style's
        // text.
        InverseDark -> YooTheme.colors.theme.icon.symbolDefault
    }
}
