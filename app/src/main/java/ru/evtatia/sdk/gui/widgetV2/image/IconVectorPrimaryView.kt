package ru.evtatia.sdk.gui.widgetV2.image

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.R as AppCompatR
import ru.evtatia.sdk.gui.utils.extensions.getThemedColor

/**
 * A vector icon on a circle of the theme's accent colour.
 */
class IconVectorPrimaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IconVectorView(context, attrs, defStyleAttr) {

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getThemedColor(AppCompatR.attr.colorAccent))
        }
    }
}
