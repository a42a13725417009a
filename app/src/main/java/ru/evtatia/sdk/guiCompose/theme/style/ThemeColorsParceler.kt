package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel

import androidx.compose.ui.graphics.Color

import kotlinx.parcelize.Parceler

import ru.evtatia.sdk.guiCompose.theme.ThemeColors

/** Writes the seven brand colors in field order, each as the decimal string of its packed value. */
internal object ThemeColorsParceler : Parceler<ThemeColors> {
    override fun create(parcel: Parcel): ThemeColors = ThemeColors(
        tint = Color(parcel.readULong()),
        tintBg = Color(parcel.readULong()),
        tintCard = Color(parcel.readULong()),
        tintGhost = Color(parcel.readULong()),
        tintFade = Color(parcel.readULong()),
        icon = Color(parcel.readULong()),
        button = Color(parcel.readULong())
    )

    override fun ThemeColors.write(parcel: Parcel, flags: Int) {
        listOf(tint, tintBg, tintCard, tintGhost, tintFade, icon, button)
            .forEach { parcel.writeString(it.value.toString()) }
    }
}
