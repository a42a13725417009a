package ru.evtatia.sdk.guiCompose.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Icon glyph (symbol) and icon background (surface) colors of a palette. */
@Immutable
data class IconColors(
    val symbolDefault: Color,
    val symbolInverse: Color,
    val symbolTint: Color,
    val symbolTintInverse: Color,
    val symbolFade: Color,
    val surfaceTint: Color,
    val surfaceGhost: Color,
    val surfaceInverse: Color
)
