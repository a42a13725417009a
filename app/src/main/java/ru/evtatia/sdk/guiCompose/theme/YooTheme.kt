/*
 * Gives composables the current theme colors, typography and dimensions by reading the matching
 * composition locals each time a property is read.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable

public object YooTheme {
    public val colors: YooColors
        @Composable
        get() = LocalYooColors.current

    public val typography: Typography
        @Composable
        get() = LocalYooTypography.current

    public val dimens: Dimens
        @Composable
        get() = LocalYooDimens.current
}
