package ru.evtatia.sdk.gui.utils.extensions

import android.widget.TextView
import androidx.annotation.ColorInt

/** Tints the text view's compound drawables (start, top, end, bottom) with [color]. */
fun TextView.tintDrawables(@ColorInt color: Int) {
    compoundDrawablesRelative.forEach { it?.tint(color) }
    compoundDrawables.forEach { it?.tint(color) }
}
