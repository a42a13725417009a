/*
 * Defines the two tile color schemes, each pairing a background color with a caption color from
 * the current YooTheme.
 */
package ru.evtatia.sdk.guiCompose.views.box

import ru.evtatia.sdk.guiCompose.theme.YooTheme

enum class BoxIconViewStyle {
    Tint,
    Inverse;

    /**
     * These getters are composable because they read YooTheme, so they can only be used during
     * composition.
     */
    internal val backgroundColor: androidx.compose.ui.graphics.Color
        @androidx.compose.runtime.Composable
        get() = when (this) {
            Tint -> YooTheme.colors.theme.tint
            Inverse -> YooTheme.colors.background.card
        }

    internal val textColor: androidx.compose.ui.graphics.Color
        @androidx.compose.runtime.Composable
        get() = when (this) {
            Tint -> YooTheme.colors.type.inverse
            Inverse -> YooTheme.colors.type.primary
        }
}
