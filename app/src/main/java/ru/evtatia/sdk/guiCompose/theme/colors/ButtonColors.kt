package ru.evtatia.sdk.guiCompose.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Button backgrounds (surface) and label colors (text) of a palette. */
@Immutable
data class ButtonColors(
    val surfaceTint: Color,
    val surfaceFade: Color,
    val surfaceGhost: Color,
    val surfaceInverse: Color,
    val textAction: Color,
    val textInverse: Color,
    val textLink: Color
)
