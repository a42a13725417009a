package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel

// Unsigned values are stored in the parcel as decimal strings.
internal fun Parcel.readULong(): ULong {
    // A missing string fails here with IllegalStateException; non-numeric or negative text fails
    // in toULong.
    return checkNotNull(readString()).toULong()
}
