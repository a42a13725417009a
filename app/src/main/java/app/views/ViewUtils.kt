package app.views

import android.util.TypedValue
import android.view.View

/** View helpers the bindings call. */
object ViewUtils {
    /** Gives the view the theme's ripple (selectableItemBackground) as its foreground. */
    @JvmStatic
    fun applyRipple(view: View) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        if (value.resourceId != 0) view.foreground = view.context.getDrawable(value.resourceId)
    }
}
