package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel

import androidx.compose.ui.graphics.Color

import kotlinx.parcelize.Parceler

import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

/**
 * Writes the brand colors in field order, the icon and button groups inline, each color as the
 * decimal string of its packed value.
 */
internal object ThemeColorsParceler : Parceler<ThemeColors> {
    override fun create(parcel: Parcel): ThemeColors {
        fun color() = Color(parcel.readULong())
        return ThemeColors(
            tint = color(),
            tintBg = color(),
            tintCard = color(),
            tintGhost = color(),
            tintFade = color(),
            icon = IconColors(color(), color(), color(), color(), color(), color(), color(), color()),
            button = ButtonColors(color(), color(), color(), color(), color(), color(), color())
        )
    }

    override fun ThemeColors.write(parcel: Parcel, flags: Int) {
        val colors = listOf(tint, tintBg, tintCard, tintGhost, tintFade) +
            with(icon) {
                listOf(symbolDefault, symbolInverse, symbolTint, symbolTintInverse, symbolFade, surfaceTint, surfaceGhost, surfaceInverse)
            } +
            with(button) { listOf(surfaceTint, surfaceFade, surfaceGhost, surfaceInverse, textAction, textInverse, textLink) }
        colors.forEach { parcel.writeString(it.value.toString()) }
    }
}
