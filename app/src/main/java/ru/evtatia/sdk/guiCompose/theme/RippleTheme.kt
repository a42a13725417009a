package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.LocalRippleConfiguration as M3LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration as M3RippleConfiguration

/** The press color of the ripples below a [RippleTheme]. */
enum class RippleType {
    /** The theme's ripple on a plain background. */
    Default,
    /** The brand tint. */
    Colored,
    /** The ripple for inverse (dark on light theme) backgrounds. */
    Inverse,
    AlwaysBlack,
    AlwaysWhite
}

@Composable
fun RippleType.color(): Color = when (this) {
    RippleType.Default -> YooTheme.colors.background.actionRipple
    RippleType.Colored -> YooTheme.colors.theme.tint
    RippleType.Inverse -> YooTheme.colors.background.actionRippleInverse
    RippleType.AlwaysBlack -> Color.Black
    RippleType.AlwaysWhite -> Color.White
}

/** Gives the ripples of Material and Material3 components in [content] the color of [rippleType]. */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun RippleTheme(rippleType: RippleType, content: @Composable () -> Unit) {
    val color = rippleType.color()
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = color),
        M3LocalRippleConfiguration provides M3RippleConfiguration(color = color),
        content = content
    )
}
