/*
 * Handles a view being attached to a window according to kind. Kind 0 runs a pending callback
 * stored in the view's tag, kind 1 requests insets once, and any other kind requests insets on
 * every attach.
 */
package app.viewattach

import app.viewsupport.InsetsDispatcher
import android.view.View

class ViewAttachListener(
    val kind : Int
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                // The tag must hold an ItemComposables, or the cast throws.
                val pending = view.getTag(R.id.pending_insets_request) as ItemComposables
                pending.callback.run()
                // Removing this listener means the callback runs only on the first attach.
                view.removeOnAttachStateChangeListener(this)
            }
            1 -> {
                view.removeOnAttachStateChangeListener(this)
                InsetsDispatcher.requestApplyInsets(view)
            }
            else -> {
                InsetsDispatcher.requestApplyInsets(view)
            }
        }
    }

    /**
     * Detaching does nothing for any kind.
     */
    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0, 1 -> {
                // nothing
            }
            else -> {
            }
        }
    }
}
