package ru.evtatia.sdk.gui.widget.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Second (smallest) caption size of the kit: 11sp unless the layout gives a text size.
 */
open class TextCaption2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val sizeGiven = attrs?.getAttributeValue(ANDROID_NS, "textSize") != null ||
            attrs?.getAttributeValue(ANDROID_NS, "textAppearance") != null
        if (!sizeGiven) setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
