package ru.evtatia.sdk.gui.utils.extensions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/** The colour that the theme attribute [attr] points to; 0 when the theme does not set it. */
@ColorInt
fun Context.getThemedColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/** The drawable resource at [index] (vectors included), or null when the attribute is not set. */
fun TypedArray.getStyleableDrawable(context: Context, @StyleableRes index: Int): Drawable? {
    val id = getResourceId(index, 0)
    return if (id != 0) AppCompatResources.getDrawable(context, id) else getDrawable(index)
}

fun supportLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun Drawable.tint(@ColorInt color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this).mutate(), color)
}

/** The colour with its alpha set to [percent] (0..100) of opaque. */
@ColorInt
fun Int.withAlphaPercent(percent: Int): Int =
    Color.argb(255 * percent / 100, Color.red(this), Color.green(this), Color.blue(this))
