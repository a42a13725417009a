/*
 * Builds the BNPL payment row binding: it inflates the layout, attaches it to the parent when p3
 * is true, finds the two amount text views by ID and wraps them with the root. If either required
 * view is missing, it throws NullPointerException and names the resource.
 */
package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.evtatia.sdk.kassa.payments.R_2

object BnplPaymentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SpayRvItemBnplPaymentBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SpayRvItemBnplPaymentBinding {
        // Inflating with attachToRoot false keeps the addView call below as the only way the row
        // is attached.
        val inflate = p1.inflate(
            R_2.layout.spay_rv_item_bnpl_payment,
            p2,
            false
        )
        if (p3) {
            // When p3 is true, p2 must not be null; otherwise the not-null assertion throws.
            p2!!.addView(inflate)
        }

        val slo_tv_amount = R_2.id_2.spay_slo_tv_amount
        val slo_tv_amount_bnpl_total = R_2.id_2.spay_slo_tv_amount_bnpl_total

        val tvAmount = ViewBindings.findChildViewById<AppCompatTextView>(inflate, slo_tv_amount)

        if (tvAmount == null) {
            val missingId = slo_tv_amount
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
        }

        val tvAmountBnplTotal = ViewBindings.findChildViewById<AppCompatTextView>(inflate, slo_tv_amount_bnpl_total)

        if (tvAmountBnplTotal != null) {
            // The cast requires the layout root to be a ConstraintLayout.
            return SpayRvItemBnplPaymentBinding((inflate as ConstraintLayout), tvAmount, tvAmountBnplTotal)
        } else {
            val missingId: Int = slo_tv_amount_bnpl_total
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
        }
    }
}
