package app.event.coroutines

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape

/** A filled shape with a line of text in its middle (the calendar sheet's price or status of a day). */
class TextIcon(builder: Builder) : ShapeDrawable(
    if (builder.cornerRadius > 0) RoundRectShape(FloatArray(8) { builder.cornerRadius.toFloat() }, null, null) else builder.shape
) {
    /** The icon's look; sizes in pixels, colours as ints. */
    class Builder {
        var width = -1
        var height = -1
        var fontSize = -1
        var cornerRadius = 0
        var font: Typeface = Typeface.DEFAULT
        var shape: Shape = RectShape()
        var textColor = Color.WHITE
        var text = ""
        var color = Color.GRAY
        var borderColor = 0
        var borderThickness = 0
    }

    private val text = builder.text
    private val iconWidth = builder.width
    private val iconHeight = builder.height
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        typeface = builder.font
        textAlign = Paint.Align.CENTER
        if (builder.fontSize > 0) textSize = builder.fontSize.toFloat()
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.borderColor
        style = Paint.Style.STROKE
        strokeWidth = builder.borderThickness.toFloat()
    }

    init {
        paint.color = builder.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        if (borderPaint.strokeWidth > 0) canvas.drawRect(r, borderPaint)
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    override fun getIntrinsicWidth() = iconWidth

    override fun getIntrinsicHeight() = iconHeight

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
