package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The fill of a floating action button: the palette's tint button surface. */
@Composable
fun YooTheme.floatingButtonBackground(): Color = colors.theme.button.surfaceTint

/** The color of a progress spinner: the palette's tint. */
@Composable
fun YooTheme.progressColor(): Color = colors.theme.tint
