// Stand-in for RangeSeekBar (com.jaygoo.widget, not served here): a bar with two thumbs that pick a
// range between a minimum and a maximum, keeping at least a minimum interval between them. It draws
// the track, the selected range and the thumbs, follows drags of the nearer thumb, and tells its
// listener of every change (isFromUser tells drags from calls).
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean)
    fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
    fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
}

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    // The bounds under the library's names: as minValue/maxValue they hid the price sheet's own maxValue inside its
    // `priceRangeBar.apply { }`, so the bar spanned 0..100 whatever the sheet's top.
    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    var minInterval = 0f
        private set
    var leftValue = 0f
        private set
    var rightValue = 100f
        private set

    private var listener: OnRangeChangedListener? = null
    private var draggingLeft: Boolean? = null
    private val density = resources.displayMetrics.density
    private val thumbRadius = 10f * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 4f * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3B, 0x5B, 0xDB); strokeWidth = 4f * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbEdge = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3B, 0x5B, 0xDB); style = Paint.Style.STROKE; strokeWidth = 2f * density }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    /** Sets the bounds and the least gap between the thumbs; the thumbs are kept inside. */
    fun setRange(min: Float, max: Float, minInterval: Float) {
        require(max > min) { "range max $max must be above min $min" }
        require(minInterval >= 0f && minInterval <= max - min) { "min interval $minInterval does not fit $min..$max" }
        minProgress = min
        maxProgress = max
        this.minInterval = minInterval
        setProgress(leftValue.coerceIn(min, max), rightValue.coerceIn(min, max))
    }

    fun setRange(min: Float, max: Float) = setRange(min, max, 0f)

    /**
     * Moves the thumbs, as the library does: a left value above the right one comes down to it, a pair closer than the
     * interval is widened on its roomier side, and only then a pair outside the range is refused (so a typed lower
     * price above the bar's top does not throw here, from the price sheet's "done").
     */
    fun setProgress(left: Float, right: Float) {
        var l = minOf(left, right)
        var r = right
        if (r - l < minInterval) if (l - minProgress > maxProgress - r) l = r - minInterval else r = l + minInterval
        require(l >= minProgress && r <= maxProgress) { "progress $l..$r is outside $minProgress..$maxProgress" }
        leftValue = l
        rightValue = r
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, false)
    }

    private val trackLeft get() = paddingLeft + thumbRadius
    private val trackRight get() = width - paddingRight - thumbRadius

    private fun xOf(value: Float) = trackLeft + (value - minProgress) / (maxProgress - minProgress) * (trackRight - trackLeft)

    private fun valueAt(x: Float) =
        (minProgress + (x - trackLeft) / (trackRight - trackLeft).coerceAtLeast(1f) * (maxProgress - minProgress)).coerceIn(minProgress, maxProgress)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (thumbRadius * 2 + 8 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(trackLeft, y, trackRight, y, trackPaint)
        canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, rangePaint)
        for (x in floatArrayOf(xOf(leftValue), xOf(rightValue))) {
            canvas.drawCircle(x, y, thumbRadius, thumbPaint)
            canvas.drawCircle(x, y, thumbRadius, thumbEdge)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val left = abs(event.x - xOf(leftValue)) <= abs(event.x - xOf(rightValue))
                draggingLeft = left
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, left)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(event.x)
                draggingLeft?.let { listener?.onStopTrackingTouch(this, it) }
                draggingLeft = null
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveTo(x: Float) {
        val left = draggingLeft ?: return
        val value = valueAt(x)
        if (left) leftValue = value.coerceAtMost(rightValue - minInterval).coerceAtLeast(minProgress)
        else rightValue = value.coerceAtLeast(leftValue + minInterval).coerceAtMost(maxProgress)
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, true)
    }
}
