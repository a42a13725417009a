// Stand-in for the pay SDK's views (spay.sdk.view, not served here), each a plain Android view that
// does its small job: the pay button, the card logos row, the bonus count, the BNPL button, the
// bonuses button, the dots loader and the phone number field.
package spay.sdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import spay.sdk.domain.model.response.bnpl.ButtonBnpl

/** The pay button; a click goes to its listener. */
class SPayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var payListener: (() -> Unit)? = null

    init {
        if (text.isNullOrEmpty()) text = "Pay"
        setOnClickListener { a(this, it) }
    }

    companion object {
        /** The button was clicked: its listener runs, if enabled. */
        @JvmStatic
        fun a(button: SPayButton, view: View?) {
            if (button.isEnabled) button.payListener?.invoke()
        }
    }
}

/** A row of card logos: one image per logo (a drawable, bitmap or drawable resource id). */
class CardLogoCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    fun a(images: List<*>) {
        removeAllViews()
        val size = (24 * resources.displayMetrics.density).toInt()
        images.forEach { image ->
            val view = ImageView(context)
            when (image) {
                is Drawable -> view.setImageDrawable(image)
                is Bitmap -> view.setImageBitmap(image)
                is Int -> view.setImageResource(image)
                else -> view.contentDescription = image?.toString()
            }
            addView(view, LayoutParams(size, size))
        }
    }
}

/** Shows how many bonuses the user has. */
class SpayBonusCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var bonusCount: Int = 0
        private set

    fun setBonusCount(count: Int) {
        bonusCount = count
        text = count.toString()
    }
}

/** The pay-in-parts button: active with a text, or inactive. */
class BnplButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var buttonBnpl: ButtonBnpl? = null
        private set

    fun setButtonBnpl(button: ButtonBnpl) {
        buttonBnpl = button
        text = button.header ?: ""
    }

    fun showActive(text: String, button: ButtonBnpl) {
        buttonBnpl = button
        this.text = text
        isEnabled = true
        visibility = VISIBLE
    }

    fun showInactive(button: ButtonBnpl) {
        buttonBnpl = button
        text = button.header ?: ""
        isEnabled = false
        visibility = VISIBLE
    }
}

/** The pay-with-bonuses button; a click goes to the listener it was set up with. */
class SpasiboBonusesButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var bonusesListener: ((View?) -> Unit)? = null

    companion object {
        /** The button was clicked: the listener (a (View?) -> Unit) runs. */
        @JvmStatic
        fun a(listener: Any?, view: View?) {
            @Suppress("UNCHECKED_CAST")
            (listener as? (View?) -> Unit)?.invoke(view)
                ?: (listener as? SpasiboBonusesButtonCompositeView)?.bonusesListener?.invoke(view)
        }
    }
}

/** Three dots that light up in turn while something loads. */
class SpayDotsLoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val step = object : Runnable {
        override fun run() {
            dotsState = (dotsState + 1) % 4
            text = ".".repeat(dotsState)
            postDelayed(this, 300L)
        }
    }

    fun start() {
        removeCallbacks(step)
        post(step)
    }

    fun stop() {
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        /** How many dots are lit (0 to 3). */
        @JvmField
        var dotsState: Int = 0
    }
}

/** A phone number field that keeps its text in the +7 (XXX) XXX-XX-XX form. */
class PhoneNumberCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    /** Set while the field rewrites its own text, so its watcher skips that change. */
    @JvmField
    var b: Boolean = false

    companion object {
        /** Formats the digits typed so far, e.g. "79161234567" -> "+7 (916) 123-45-67". */
        @JvmStatic
        fun a(input: String): String {
            var digits = input.filter { it.isDigit() }
            if (digits.startsWith("8")) digits = "7" + digits.drop(1)
            if (digits.startsWith("7")) digits = digits.drop(1)
            digits = digits.take(10)
            if (digits.isEmpty()) return ""
            val out = StringBuilder("+7 (")
            digits.forEachIndexed { i, c ->
                when (i) {
                    3 -> out.append(") ")
                    6, 8 -> out.append('-')
                }
                out.append(c)
            }
            return out.toString()
        }
    }
}
