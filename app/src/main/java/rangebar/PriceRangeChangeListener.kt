package rangebar

import app.filter.RangeFilterDialogFragment
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * The price sheet's range bar listener: a drag, or the sheet's own setting of the bar (its Clear, a field's
 * "done"), shows the bar's bounds in the sheet's two fields (the sheet reads its range from them) and, once
 * the thumb is let go, asks for the range's count as the fields' "done" key does.
 */
class PriceRangeChangeListener(private val sheet: RangeFilterDialogFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        sheet.binding.maxPriceInput.setText("%.2f".format(leftValue))
        sheet.setMaxInputText(rightValue)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = sheet.applyFilter()
}
