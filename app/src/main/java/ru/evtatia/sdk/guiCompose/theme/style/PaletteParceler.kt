package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel

import kotlinx.parcelize.Parceler

import ru.evtatia.sdk.guiCompose.theme.Palette

/** The light colors, then the dark ones, each through YooColorsParceler. */
internal object PaletteParceler : Parceler<Palette> {
    override fun create(parcel: Parcel): Palette = Palette(
        lightPalette = YooColorsParceler.create(parcel),
        darkPalette = YooColorsParceler.create(parcel)
    )

    override fun Palette.write(parcel: Parcel, flags: Int) {
        with(YooColorsParceler) {
            lightPalette.write(parcel, flags)
            darkPalette.write(parcel, flags)
        }
    }
}
