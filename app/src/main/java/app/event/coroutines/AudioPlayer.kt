package app.event.coroutines

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.Shape

/**
 * The map's step marker (MapPoint.generateMarkerBitmap): the style's text centred on its shape,
 * filled with its background colour and outlined with its stroke.
 */
class AudioPlayer(private val style: Style) : Drawable() {
    class Style {
        var textColor = Color.WHITE
        var typeface: Typeface = Typeface.DEFAULT
        var width = -1
        var height = -1
        var cornerRadius = 0f
        var shape: Shape? = null
        var backgroundColor = Color.GRAY
        var text = ""
        var strokeColor = Color.TRANSPARENT
        var strokeWidth = 0
    }

    companion object {
        fun builder() = Style()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getIntrinsicWidth() = style.width

    override fun getIntrinsicHeight() = style.height

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        paint.style = Paint.Style.FILL
        paint.color = style.backgroundColor
        style.shape?.let { it.resize(box.width(), box.height()); it.draw(canvas, paint) }
            ?: canvas.drawRoundRect(box, style.cornerRadius, style.cornerRadius, paint)
        if (style.strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = style.strokeWidth.toFloat()
            paint.color = style.strokeColor
            box.inset(style.strokeWidth / 2f, style.strokeWidth / 2f)
            canvas.drawRoundRect(box, style.cornerRadius, style.cornerRadius, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = style.textColor
        paint.typeface = style.typeface
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = bounds.height() / 2f
        canvas.drawText(style.text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
