// Stand-in for SubtitleCollapsingToolbarLayout (com.google.android.material.appbar, from a
// subtitle add-on to Material's CollapsingToolbarLayout; not served here): a CollapsingToolbarLayout
// that also shows a subtitle under the expanded title, in its own colours.
package com.google.android.material.appbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

class SubtitleCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CollapsingToolbarLayout(context, attrs) {

    /** The last window insets applied (set by the app's insets listener). */
    @JvmField
    var y: Any? = null

    private val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f * resources.displayMetrics.scaledDensity
        color = Color.WHITE
    }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            invalidate()
        }

    fun setExpandedSubtitleTextColor(color: Int) {
        subtitlePaint.color = color
        invalidate()
    }

    fun setExpandedTitleTextColor(color: Int) = setExpandedTitleColor(color)

    init {
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val text = subtitle ?: return
        // The subtitle fades out as the bar collapses (scrim shown).
        if (height <= scrimVisibleHeightTrigger) return
        canvas.drawText(text, 0, text.length, expandedTitleMarginStart.toFloat(),
            (height - expandedTitleMarginBottom).toFloat() + subtitlePaint.textSize, subtitlePaint)
    }
}
