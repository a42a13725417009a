package overlay

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The image viewer's overlay: the page counter at the top, a back control, and the picture's caption at the bottom. */
class ImageOverlayView(context: Context) : FrameLayout(context) {
    val counterView = TextView(context).apply { setTextColor(Color.WHITE); setPadding(32, 32, 32, 32) }
    val backView = TextView(context).apply { setTextColor(Color.WHITE); setPadding(32, 32, 32, 32); text = "←" }
    val captionView = TextView(context).apply { setTextColor(Color.WHITE); setPadding(32, 32, 32, 32) }

    init {
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(counterView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(captionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setText(text: String) {
        captionView.text = text
    }

    fun setOnBack(action: () -> Unit) {
        backView.setOnClickListener { action() }
    }
}
