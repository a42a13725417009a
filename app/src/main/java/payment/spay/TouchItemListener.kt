package payment.spay

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps a horizontal list's swipes to the list: its parents do not take the touch over. */
class TouchItemListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
