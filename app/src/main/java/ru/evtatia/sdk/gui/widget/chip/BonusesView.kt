/*
 * Shows a bonus icon next to a count grouped in threes, with a configurable placeholder for empty
 * values. The init block inflates ym_bonuses before anything reads the child views, whose getters
 * run findViewById on every access. Attributes are read as empty value, icon, then value, so the
 * value setter already compares against the configured placeholder.
 */
package ru.evtatia.sdk.gui.widget.chip

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import java.math.BigDecimal

import androidx.core.content.ContextCompat as ContextDrawables

import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getStyleableDrawable
import ru.evtatia.sdk.gui.utils.extensions.hide
import ru.evtatia.sdk.gui.utils.extensions.show

class BonusesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bonusesIconView: ImageView get() = findViewById(R.id.ym_bonuses_icon)
    private val bonusesCountText: AppCompatTextView get() = findViewById(R.id.ym_bonuses_value)

    /**
     * The default drawable is not pushed to the image view, since an initializer bypasses the
     * setter. A null icon calls hide() on this whole view.
     */
    var icon: Drawable? = ContextDrawables.getDrawable(context, R.drawable.ic_bonuses)
        set(value) {
            field = value
            if (value != null) {
                bonusesIconView.setImageDrawable(value)
            } else {
                hide()
            }
        }

    var emptyValue: String? = null

    /**
     * The field keeps the raw string while the text shows the formatted one. For example, with
     * emptyValue "—", "12345" shows "12 345" with the icon, and "0" shows "—" with the icon
     * hidden.
     */
    var value: String? = null
        set(value) {
            var tempValue = value
            field = value
            if (tempValue != emptyValue) {
                tempValue = checkValue(value)
            }
            if (tempValue == emptyValue) {
                bonusesIconView.hide()
            } else {
                bonusesIconView.show()
            }
            // When the value normalizes to null, the text is cleared.
            bonusesCountText.text = tempValue

        }

    private fun checkValue(bonusValue: String?): String? {
        var value = bonusValue
        // Only the exact string "0" counts as zero; "0.00" goes on to grouping.
        value = if (value == null || value.isBlank() || value == BigDecimal.ZERO.toString()) {
            emptyValue
        } else {
            if (value.length > 3) {
                // Reverse, split into threes, join with spaces, then reverse back: "1234567"
                // becomes "765 432 1" and then "1 234 567".
                value.reversed().chunked(3).joinToString(" ").reversed()
            } else {
                value
            }
        }
        return value
    }

    init {
        View.inflate(context, R.layout.ym_bonuses, this)

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_Bonuses, defStyleAttr, 0)
        // The attribute array is passed on to obtainAttrs and recycled afterwards.
        obtainAttrs(array)
        array.recycle()
    }

    private fun obtainAttrs(attributes: TypedArray) {
        attributes.getString(R.styleable.ym_Bonuses_ym_bonuses_empty_value)?.let { emptyValue = it }
        attributes.getStyleableDrawable(context, R.styleable.ym_Bonuses_ym_bonuses_icon)
            ?.let {
                icon = it
            }

        attributes.getString(R.styleable.ym_Bonuses_ym_bonuses_value)?.let { value = it }
    }
}
