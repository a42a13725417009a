package ru.evtatia.sdk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * The kit's large empty state: the title, text and action button that its layout gives as children,
 * centred one under another; the action listener answers the button.
 */
class EmptyStateLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setActionListener(listener: () -> Unit) {
        children.filterIsInstance<Button>().forEach { button -> button.setOnClickListener { listener() } }
    }
}
