/*
 * Draws a divider drawable beneath the visible children of a RecyclerView, spanning the width
 * inside its horizontal padding.
 */
package app.city.ui2

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(val divider: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // No divider is drawn below the last child.
        val childCount = parent.childCount - 2
        // With four children childCount is 2, so indices 0 to 2 get a divider; with zero or one
        // child the range is empty.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val dividerHeight = divider?.intrinsicHeight ?: 0
            val bottom = top + dividerHeight
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }
}
