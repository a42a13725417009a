/*
 * Converts a BackgroundColors set to and from a Parcel for Parcelize by writing its sixteen colors
 * in a fixed sequence and reading them back in that same sequence. Each color is stored as the
 * decimal text of its packed ULong value, and readULong parses that text back, so the format is
 * purely positional and carries no field names.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel

import androidx.compose.ui.graphics.Color

import kotlinx.parcelize.Parceler

import ru.evtatia.sdk.guiCompose.theme.BackgroundColors

internal object BackgroundColorsParceler : Parceler<BackgroundColors> {
    /**
     * Reading depends only on position. A missing string fails checkNotNull and non-numeric text
     * fails toULong, so a foreign parcel throws instead of giving default colors.
     */
    override fun create(parcel: Parcel): BackgroundColors {
        return BackgroundColors(
            default = Color(parcel.readULong()),
            card = Color(parcel.readULong()),
            divider = Color(parcel.readULong()),
            border = Color(parcel.readULong()),
            ghost = Color(parcel.readULong()),
            tone = Color(parcel.readULong()),
            inverse = Color(parcel.readULong()),
            success = Color(parcel.readULong()),
            alert = Color(parcel.readULong()),
            ghostAlert = Color(parcel.readULong()),
            actionRipple = Color(parcel.readULong()),
            actionRippleInverse = Color(parcel.readULong()),
            white = Color(parcel.readULong()),
            black = Color(parcel.readULong()),
            cardInverse = Color(parcel.readULong()),
            iconBar = Color(parcel.readULong())
        )
    }

    /**
     * The write order must match create exactly. Decimal text keeps values above Long.MAX_VALUE
     * intact: opaque black packs to 18374686479671623680 and round-trips unchanged.
     */
    override fun BackgroundColors.write(parcel: Parcel, flags: Int) {
        parcel.writeString(default.value.toString())
        parcel.writeString(card.value.toString())
        parcel.writeString(divider.value.toString())
        parcel.writeString(border.value.toString())
        parcel.writeString(ghost.value.toString())
        parcel.writeString(tone.value.toString())
        parcel.writeString(inverse.value.toString())
        parcel.writeString(success.value.toString())
        parcel.writeString(alert.value.toString())
        parcel.writeString(ghostAlert.value.toString())
        parcel.writeString(actionRipple.value.toString())
        parcel.writeString(actionRippleInverse.value.toString())
        parcel.writeString(white.value.toString())
        parcel.writeString(black.value.toString())
        parcel.writeString(cardInverse.value.toString())
        parcel.writeString(iconBar.value.toString())
    }
}
