/*
 * Wraps a Palette so Parcelize can parcel it, and hands the Palette field to PaletteParceler.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import ru.evtatia.sdk.guiCompose.theme.Palette

@Parcelize
@TypeParceler<Palette, PaletteParceler>
internal class PaletteParcelable(
    val value: Palette
) : Parcelable
