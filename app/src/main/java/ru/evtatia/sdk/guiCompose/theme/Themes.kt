package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily

val LocalYooColors = staticCompositionLocalOf { YooColors.defaultColorsLight }
val LocalYooTypography = staticCompositionLocalOf { Typography.create() }
val LocalYooDimens = staticCompositionLocalOf { Dimens() }

/**
 * Provides the kit's colors (the dark or light set of [palette]), typography (in [customFonts]
 * when given) and dimens to [content].
 */
@Composable
fun YooTheme(
    palette: Palette = Palette(YooColors.defaultColorsLight, YooColors.defaultColorsDark),
    darkTheme: Boolean = isSystemInDarkTheme(),
    customFonts: FontFamily? = null,
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) palette.darkPalette else palette.lightPalette
    val typography = remember(customFonts) { Typography.create(customFonts) }
    CompositionLocalProvider(
        LocalYooColors provides colors,
        LocalYooTypography provides typography,
        LocalYooDimens provides remember { Dimens() },
        LocalContentColor provides colors.type.primary,
        LocalTextStyle provides typography.body
    ) {
        RippleTheme(RippleType.Default, content)
    }
}
