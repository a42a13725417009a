/*
 * Wraps Compose content in YooTheme built from an optional ComposeStyle, falling back to a light
 * theme, the default light/dark palette and no custom fonts when the style or its parts are null.
 * Inside the theme it takes the tintBg colour and, after composition, paints the status and
 * navigation bars with it and picks bar icon appearance from darkTheme. fragmentComposeView hosts
 * the same themed content in a ComposeView.
 */
package ru.evtatia.sdk.guiCompose.theme.utils

import android.content.Context

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowInsetsControllerCompat

import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.evtatia.sdk.guiCompose.theme.Palette
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle

@Composable
internal fun ActivityComposeView(style: ComposeStyle?, content: @Composable () -> Unit) {
    val darkTheme = style?.darkTheme ?: false
    val paletteState = style?.palette?.value ?: Palette(
        lightPalette = YooColors.defaultColorsLight,
        darkPalette = YooColors.defaultColorsDark)

    // Each font resource becomes a Font with its numeric weight; a null style or null
    // fontResources leaves customFonts null.
    val customFonts = style?.fontResources?.map {
        Font(
            resId = it.resId,
            weight = FontWeight(it.weight)
        )
    }?.let { FontFamily(it) }
    YooTheme(palette = paletteState, darkTheme = darkTheme, customFonts = customFonts) {
        val activity = LocalActivity.current
        // Throws IllegalStateException when no Activity hosts this composition.
        val window = checkNotNull(activity?.window)
        val tintBg: Int = YooTheme.colors.theme.tintBg.toArgb()

        // SideEffect runs after every successful recomposition, so the bars follow palette or
        // theme changes.
        SideEffect {
            window.setVersionedStatusBarColor(tintBg)
            window.navigationBarColor = tintBg

            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            // Light appearance requests dark icons and is enabled only when darkTheme is false.
            windowInsetsController.isAppearanceLightStatusBars = !darkTheme
            windowInsetsController.isAppearanceLightNavigationBars = !darkTheme
        }
        content()
    }
}

internal fun fragmentComposeView(
    context: Context,
    style: ComposeStyle?,
    content: @Composable () -> Unit
) = ComposeView(context).apply {
    // Disposes the composition when the view tree's lifecycle owner is destroyed rather than on
    // window detach.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent { ActivityComposeView(style, content) }
}
