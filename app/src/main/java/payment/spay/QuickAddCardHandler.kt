package payment.spay

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** The helpers list's touch handling, through [callback]. */
class QuickAddCardHandler(callback: QuickAddCardCallback) : ItemTouchHelper(callback) {
    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}

/**
 * The helpers list's rows move neither by drag nor by swipe: no caller names a gesture, and the
 * rows' taps go through their own click listeners.
 */
class QuickAddCardCallback : ItemTouchHelper.SimpleCallback(0, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
