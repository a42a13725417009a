// Stand-in for StfalconImageViewer's MultiTouchViewPager (com.stfalcon.imageviewer.common.pager, not
// served here): a ViewPager that leaves gestures with more than one finger to its page (so an image
// can be zoomed) and ignores the errors ViewPager raises on such gestures.
package com.stfalcon.imageviewer.common.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MultiTouchViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /** Set by the app while the first page is shown. */
    @JvmField
    var a: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) return false
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
