package ru.evtatia.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A screen area that shows one of its states at a time. Its layout gives the states as children
 * in this order: the content first, the empty state second.
 */
class StateFlipViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    fun showContent() {
        displayedChild = CONTENT
    }

    fun showEmpty() {
        displayedChild = EMPTY
    }

    private companion object {
        const val CONTENT = 0
        const val EMPTY = 1
    }
}
