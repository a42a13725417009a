package app.presentation.product

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import gestures.LinkGestureListener

class ClickableLinkMovementMethod(
    sink: Any,
    context: Context,
) : LinkMovementMethod() {

    var widget: TextView? = null
    var buffer: Spannable? = null
    /**
     * The cast throws ClassCastException when the sink is not a Fragment.
     */
    val fragment: Fragment = sink as Fragment
    val gestureDetector =
        GestureDetector(context, LinkGestureListener(this, 1))

    // Remembers the touched text and lets the gesture detector handle the event.
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        // The listener reads the widget and buffer stored here, so they must be set before the
        // event is passed on.
        this.widget = widget
        this.buffer = buffer
        gestureDetector.onTouchEvent(event)
        // Returning false leaves the event unconsumed, so the TextView still handles it normally.
        return false
    }
}
