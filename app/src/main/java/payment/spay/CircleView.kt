/*
 * Draws a filled, anti-aliased circle of the given radius and color and measures itself as a
 * square of twice the radius plus strokeWidth.
 */
package payment.spay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

internal class CircleView(radius: Int, context: Context?, color: Int) : View(context) {

    private val paint = Paint()
    var strokeWidth = 0
    private var radius = 10
    private val center: Float

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(center, center, radius.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val dimens = radius * 2 + strokeWidth
        setMeasuredDimension(dimens, dimens)
    }

    init {
        this.radius = radius
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = color
        // strokeWidth is still 0 here, so center equals radius; for example, radius 10 gives
        // center 10 inside a 20-pixel square, and a later strokeWidth changes only the measured
        // size.
        center = (strokeWidth / 2 + this.radius).toFloat()
    }
}
