/*
 * Parcelable style holding a dark-theme flag (false by default) plus an optional palette and font
 * list, both null unless given.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ComposeStyle(
    val darkTheme: Boolean = false,
    val palette: PaletteParcelable? = null,
    val fontResources: List<FontResource>? = null
) : Parcelable
