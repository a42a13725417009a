package ru.evtatia.sdk.gui.utils.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view when [visible], else hides it (GONE). */
fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.getDimensionPixelOffset(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)

/** Sets the text and shows the view, or hides it when the text is null or empty. */
fun TextView.setTextAndVisibility(value: CharSequence?) {
    text = value
    setVisible(!value.isNullOrEmpty())
}

/** Draws a ripple of [color] over the view's content on touch. */
fun View.applyAppCompatRippleEffect(@ColorInt color: Int) {
    foreground = RippleDrawable(ColorStateList.valueOf(color), null, ColorDrawable(color))
}
