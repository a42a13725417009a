/*
 * Applies the price-hint text style to one of the range sheet's input layouts after its next
 * layout; mode 0 picks the minimum layout, any other mode the maximum.
 */
package app.filter

import android.view.View
import com.nordator.app.R

class HintAppearanceListener(
    private val owner: RangeFilterDialogFragment,
    private val mode: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                // The listener removes itself first, so the style is set on one layout pass only.
                v.removeOnLayoutChangeListener(this)
                owner.binding.tilMin.setHintTextAppearance(R.style.PriceFilterHint)
            }

            else -> {
                v.removeOnLayoutChangeListener(this)
                owner.binding.tilMax.setHintTextAppearance(R.style.PriceFilterHint)
            }
        }
    }
}
