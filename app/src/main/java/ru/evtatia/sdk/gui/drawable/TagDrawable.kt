package ru.evtatia.sdk.gui.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

/**
 * Background of a tag button: a rounded rectangle filled with [color] (state aware).
 */
class TagDrawable(color: ColorStateList, cornerRadius: Float) : GradientDrawable() {
    init {
        shape = RECTANGLE
        this.cornerRadius = cornerRadius
        setColor(color)
    }
}
