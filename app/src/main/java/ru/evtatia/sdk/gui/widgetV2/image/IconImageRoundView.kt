package ru.evtatia.sdk.gui.widgetV2.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image cropped to a circle (avatars, logos).
 */
class IconImageRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractIconImageView(context, attrs, defStyleAttr) {

    private val circle = Path()

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /** The image is cropped to the circle; the corner badges stay whole. */
    override fun clipImage(canvas: Canvas) {
        circle.reset()
        circle.addOval(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        canvas.clipPath(circle)
    }
}
