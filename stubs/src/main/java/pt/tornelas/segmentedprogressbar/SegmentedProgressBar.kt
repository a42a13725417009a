// Stand-in for the segmented story progress bar (pt.tornelas:segmentedprogressbar, served by no
// registry here): one segment per page of the ViewPager it drives; once started it moves to the next
// page after each segment's time, telling its listener of each page and, after the last, that it
// finished; a page the user swipes to moves the bar there and starts its time again, as the library
// follows its pager. Draws the segments as plain bars, the passed ones filled.
package pt.tornelas.segmentedprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class SegmentedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var segmentCount = 1
    private var listener: SegmentedProgressBarListener? = null
    private var viewPager: ViewPager? = null
    private val timePerSegmentMs = 5000L
    private var position = 0
    private val paint = Paint()
    private val tick = Runnable { next() }

    fun setSegmentCount(count: Int) {
        segmentCount = count
    }

    fun setListener(listener: SegmentedProgressBarListener?) {
        this.listener = listener
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                if (page != position) { position = page; invalidate(); start() }
            }
        })
    }

    fun start() {
        removeCallbacks(tick)
        postDelayed(tick, timePerSegmentMs)
    }

    fun next() {
        if (position + 1 >= segmentCount) {
            listener?.onFinished()
            return
        }
        val old = position++
        viewPager?.currentItem = position
        listener?.onPage(old, position)
        invalidate()
        start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (4 * resources.displayMetrics.density).toInt())

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat() / segmentCount
        for (i in 0 until segmentCount) {
            paint.color = if (i <= position) Color.WHITE else Color.GRAY
            canvas.drawRect(i * width + 2, 0f, (i + 1) * width - 2, height.toFloat(), paint)
        }
    }
}
