/*
 * Handles the Done key in the range sheet's price fields by moving the range bar and reapplying
 * the filter. In both modes both typed bounds reach the bar, since setRangeValues reads the
 * unnamed one through its default.
 */
package app.filter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class RangeEditorActionListener(
    private val owner: RangeFilterDialogFragment,
    private val mode: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    owner.setRangeValues(upper = owner.getMaxInput())
                    owner.applyFilter()
                }
                // Returning false leaves the action unconsumed, so the field's default Done
                // handling still runs.
                return false
            }

            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    owner.setRangeValues(lower = owner.getMinInput())
                    owner.applyFilter()
                }
                return false
            }
        }
    }
}
