package ru.evtatia.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * Base of the kit's card widgets: a CardView without content padding compatibility insets.
 */
open class BaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        preventCornerOverlap = false
        useCompatPadding = false
    }
}
