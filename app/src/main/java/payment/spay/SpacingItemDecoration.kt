/*
 * Adds a fixed right-hand gap after each RecyclerView item except the last.
 */
package payment.spay

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    public override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // Example: with 4 items, positions 0 to 2 get spacing and position 3 gets 0; a view with
        // no adapter position also gets 0.
        rect.right =
            if (position == RecyclerView.NO_POSITION || position == adapter.itemCount - 1) 0 else spacing
    }
}
