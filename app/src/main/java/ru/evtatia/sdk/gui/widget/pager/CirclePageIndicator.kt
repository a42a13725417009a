package ru.evtatia.sdk.gui.widget.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of the bound ViewPager2, the current page's dot filled.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 3 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager2? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = invalidate()
    }

    /** Binds to [viewPager]: its page count and current page, redrawn on each page change. */
    fun setViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(callback)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewPager = pager ?: return
        val count = viewPager.adapter?.itemCount ?: 0
        if (count < 2) return
        val step = 2 * radius + gap
        var x = (width - (count * step - gap)) / 2 + radius
        val y = height / 2f
        for (page in 0 until count) {
            paint.color = if (page == viewPager.currentItem) Color.WHITE else SEMI_WHITE
            canvas.drawCircle(x, y, radius, paint)
            x += step
        }
    }

    private companion object {
        val SEMI_WHITE = Color.argb(128, 255, 255, 255)
    }
}
