/*
 * Parcelable pairing of a font resource id with its weight.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class FontResource(
    val resId: Int,
    val weight: Int
) : Parcelable
