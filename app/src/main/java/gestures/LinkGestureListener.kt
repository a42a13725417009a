package gestures

import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import app.presentation.product.ClickableLinkMovementMethod

/**
 * The gestures of [ClickableLinkMovementMethod] (kind 1, the only one the tree creates): a tap on
 * a link of the touched text clicks that link, as LinkMovementMethod does when a touch ends on one.
 */
class LinkGestureListener(
    private val method: ClickableLinkMovementMethod,
    kind: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val widget = method.widget ?: return false
        val layout = widget.layout ?: return false
        val x = e.x - widget.totalPaddingLeft + widget.scrollX
        val y = e.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
        val link = method.buffer?.getSpans(offset, offset, ClickableSpan::class.java)?.firstOrNull() ?: return false
        link.onClick(widget)
        return true
    }
}
