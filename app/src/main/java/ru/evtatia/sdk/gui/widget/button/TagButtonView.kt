package ru.evtatia.sdk.gui.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ru.evtatia.sdk.gui.drawable.TagDrawable

/**
 * A small clickable tag: centred single-line text on a TagDrawable unless the style gives a
 * background.
 */
open class TagButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (background == null) {
            background = context.getTagButtonBackground(::TagDrawable)
        }
        gravity = Gravity.CENTER
        isClickable = true
        maxLines = 1
        val density = resources.displayMetrics.density
        val horizontal = (12 * density).toInt()
        val vertical = (6 * density).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
    }
}
