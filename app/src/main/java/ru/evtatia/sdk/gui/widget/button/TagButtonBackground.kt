package ru.evtatia.sdk.gui.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.appcompat.R as AppCompatR
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor
import ru.evtatia.sdk.gui.utils.extensions.withAlphaPercent

private const val TAG_BACKGROUND_ALPHA_PERCENT = 15
private const val DISABLED_ALPHA_PERCENT = 5
private const val TAG_CORNER_RADIUS_DP = 16

/**
 * A tag button background made by [create] from the theme's accent colour (faded, fainter when
 * disabled) and the tag corner radius.
 */
fun <T : Drawable> Context.getTagButtonBackground(create: (ColorStateList, Float) -> T): T {
    val accent = getThemedColor(AppCompatR.attr.colorAccent)
    val color = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(
            accent.withAlphaPercent(DISABLED_ALPHA_PERCENT),
            accent.withAlphaPercent(TAG_BACKGROUND_ALPHA_PERCENT)
        )
    )
    return create(color, TAG_CORNER_RADIUS_DP * resources.displayMetrics.density)
}
