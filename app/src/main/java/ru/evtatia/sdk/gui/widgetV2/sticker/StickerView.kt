package ru.evtatia.sdk.gui.widgetV2.sticker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small label stuck on a card (offer, discount, credit): short white text on a rounded
 * accent-red plate.
 */
class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 4 * density
            setColor(Color.rgb(0xE5, 0x39, 0x35))
        }
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        val padding = (4 * density).toInt()
        setPadding(padding, 0, padding, 0)
    }
}
