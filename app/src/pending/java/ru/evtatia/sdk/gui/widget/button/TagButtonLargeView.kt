package ru.evtatia.sdk.gui.widget.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import ru.evtatia.sdk.gui.drawable.TagDrawable
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getStyleableDrawable
import ru.evtatia.sdk.gui.utils.extensions.supportLollipop
import ru.evtatia.sdk.gui.utils.extensions.tint

import androidx.core.content.ContextCompat as ContextCompatUtils

/**
 * Large tag button that shows either its inner TagButtonView or a centered ProgressBar in the same
 * frame, never both at once.
 */
open class TagButtonLargeView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button: TagButtonView
    private val progress: ProgressBar

    var text: CharSequence?
        get() = button.text
        set(value) {
            button.text = value
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            updateIcon(button, value)
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_Button, defStyleAttr, 0)

        // A background set from XML or style is kept; only when none is set is a TagDrawable used.
        if (background == null) {
            background = context.getTagButtonBackground(::TagDrawable)
        }

        button = array.createButton()
        progress = array.createProgress()

        addView(button)
        addView(progress, createProgressLayoutParams())

        isEnabled = array.getBoolean(R.styleable.ym_Button_ym_enabled, true)
        // Progress starts hidden, so the button is visible after construction.
        showProgress(false)

        // Recycled last, because createButton and createProgress both read from this array.
        array.recycle()
    }

    @SuppressLint("ResourceType")
    private fun TypedArray.createButton(): TagButtonView =
        TagButtonView(context, defStyleAttr = R.attr.ym_TagButtonLarge_Style).apply {
            getText(R.styleable.ym_Button_ym_text)?.let { text = it }
            this@createButton.getStyleableDrawable(context, R.styleable.ym_Button_ym_icon)?.let {
                updateIcon(button = this, it)
            }
        }

    private fun TypedArray.createProgress(): ProgressBar = ProgressBar(context).apply {
        val color = getColor(
            R.styleable.ym_Button_ym_progress_color,
            ContextCompatUtils.getColor(context, R.color.color_type_inverse)
        )
        if (supportLollipop()) {
            indeterminateTintList = ColorStateList.valueOf(color)
        } else {
            indeterminateDrawable.tint(color)
        }
    }

    private fun createProgressLayoutParams(): LayoutParams =
        LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.ym_spaceXL),
            context.resources.getDimensionPixelSize(R.dimen.ym_spaceXL),
            Gravity.CENTER
        )

    private fun updateIcon(button: TagButtonView, icon: Drawable?) {
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Final so that calls from the constructor cannot reach an override in a subclass whose fields
     * are not yet initialized.
     */
    final override fun addView(child: View?) {
        super.addView(child)
    }

    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
    }

    /**
     * The enabled state is pushed to both children, so the inner button's look follows this view.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
        progress.isEnabled = enabled
    }

    /**
     * Clicks are taken by the inner button, so the listener is attached there instead of to this
     * frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    fun setText(textRes: Int) {
        text = context.resources.getText(textRes)
    }

    /**
     * INVISIBLE rather than GONE keeps the button's size while progress is shown, so the frame
     * does not shrink to the spinner.
     */
    fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
        button.visibility = if (!show) View.VISIBLE else View.INVISIBLE
    }
}
