package app.ui.support

import shared.HintSlot
import views.ViewGroupIterator
import tracking.WindowPositionTracker
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.stripe.android.view.CardNumberTextInputLayout
import indicators.BadgeHost

/**
 * [View.OnLayoutChangeListener] shared by several views; [kind] selects the behaviour
 * and [target] is the object it acts on.
 *
 *  - 0 – update the badge bounds of a [BadgeHost]
 *  - 1 – move the extra view of a [CardNumberTextInputLayout] into its first child
 *  - 2 – record the screen position and visible frame for a [WindowPositionTracker]
 *  - otherwise – pass the referenced view of a [BottomAppBar.Behavior] to [HintSlot]
 */
class LayoutChangeListener(
    val target: Any,
    val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
        oldL: Int,
        oldT: Int,
        oldR: Int,
        oldB: Int,
    ) {
        when (kind) {
            // BadgeHost — fit the badge to the anchor view while it is visible
            0 -> {
                val badgeHost = target as BadgeHost
                val anchor = badgeHost.anchorView
                val badgeDrawable = badgeHost.badge
                // An invisible anchor or a missing badge leaves the badge bounds untouched.
                if (anchor.visibility == View.VISIBLE && badgeDrawable != null) {
                    var rect = Rect()
                    anchor.getDrawingRect(rect)
                    badgeDrawable.setBounds(rect)
                    badgeDrawable.updateAnchor(anchor, null)
                }
            }
            // CardNumberTextInputLayout — move the view into the first child FrameLayout
            // and position it from the container's width.
            1 -> {
                // Detach first, since the move below changes layout and would fire this listener
                // again; the move is done only once.
                v.removeOnLayoutChangeListener(this)

                val layout = target as CardNumberTextInputLayout
                val brandView = layout.D0

                (brandView.parent as? ViewGroup)?.removeView(brandView)

                // Throws if the layout has no child or the first child is not a FrameLayout.
                val container = ViewGroupIterator(layout).asSequence().first() as FrameLayout
                container.addView(brandView)

                val lp = brandView.layoutParams as FrameLayout.LayoutParams
                // Margins are set from the container's measured width, which is only known after
                // layout, hence doing this in a layout callback.
                lp.marginStart = container.width - layout.getResources()
                    .getDimensionPixelSize(2131166663)
                lp.topMargin = layout.getResources()
                    .getDimensionPixelSize(2131166664)
                brandView.layoutParams = lp
            }
            // WindowPositionTracker — record the screen x position and the visible frame
            2 -> {
                val tracker = target as WindowPositionTracker
                val pos = IntArray(2)
                // Filled as [x, y] in screen coordinates; only x is kept.
                v.getLocationOnScreen(pos)
                tracker.windowPositionX = pos[0]
                // Writes into the tracker's existing Rect rather than allocating a new one.
                v.getWindowVisibleDisplayFrame(tracker.screenFrame)
            }
            // BottomAppBar.Behavior — hand over the referenced view, then detach
            else -> {
                val behavior = target as BottomAppBar.Behavior
                // Runs once, then detaches so later layouts do nothing.
                HintSlot.assertAttached(behavior.i.get())
                v.removeOnLayoutChangeListener(this)
            }
        }
    }
}
