package progress

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * The spinner that MaterialProgressButton draws in place of its label while loading: a
 * three-quarter arc of [color], [strokeWidth] thick, turning once a second inside the bounds.
 */
class ProgressDrawable(private val strokeWidth: Float, color: Int) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        it.strokeCap = Paint.Cap.ROUND
        it.strokeWidth = strokeWidth
        it.color = color
    }
    private val arcBounds = RectF()
    private var startAngle = 0f

    private val animator = ValueAnimator.ofFloat(0f, 360f).also {
        it.duration = 1000
        it.repeatCount = ValueAnimator.INFINITE
        it.interpolator = LinearInterpolator()
        it.addUpdateListener { animation ->
            startAngle = animation.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // The stroke is centred on the arc, so half of it is kept inside the bounds.
        val inset = strokeWidth / 2
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawArc(arcBounds, startAngle, 270f, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning
}
