/*
 * ClickableSpan that passes a tap on a text link to the host fragment's view model as a link-click
 * event carrying index and value, and draws the link in the bank green colour without underline.
 */
package payment.spay

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ru.evtatia.sdk.kassa.payments.R

class ClickableLink(
    private val fragment: BaseFragment<*, *>,
    private val index: Int,
    private val value: String,
    private val kind: Int
) :
    ClickableSpan() {
    /**
     * kind has to match the fragment's real type, since a mismatch throws ClassCastException at
     * the cast.
     */
    public override fun onClick(widget: View) {
        // kind 0: link on the BnplOrderFragment2 screen; any other: link on the PaymentPlanFragment screen.
        when (kind) {
            0 -> ((fragment as BnplOrderFragment2).viewModel() as BnplViewModel).dispatch(BnplLinkClick(index, value))
            else -> ((fragment as PaymentPlanFragment).viewModel() as PaymentPlanViewModel).dispatch(PlanLinkClick(index, value))
        }
    }

    public override fun updateDrawState(ds: TextPaint) {
        val colorId = R.color.spay_main_bank_green_color
        val resources =
            when (kind) {
                0 -> (fragment as BnplOrderFragment2).resources
                else -> (fragment as PaymentPlanFragment).resources
            }
        // A null theme makes getColor resolve the colour without theme attributes.
        ds.color = resources.getColor(colorId, null)
        ds.isUnderlineText = false
    }
}
