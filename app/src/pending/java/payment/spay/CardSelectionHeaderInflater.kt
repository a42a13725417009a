/*
 * Inflates the card selection header row and wraps it in a CardSelectionHeaderBinding, taking an
 * inflater, a parent and an attach flag; a missing header text view ends in an exception naming
 * its ID.
 */
package payment.spay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import ru.evtatia.sdk.kassa.payments.R

object CardSelectionHeaderInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CardSelectionHeaderBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): CardSelectionHeaderBinding {
        // Inflating with attachToRoot false leaves attaching to p3 alone; p3 true with a null
        // parent throws at p2!!.
        val root: View = p1.inflate(R.layout.spay_rv_item_card_selection_header, p2, false)

        if (p3) {
            p2!!.addView(root)
        }

        val textViewHeader = R.id.spay_sricsh_actv_header_not_enough_money
        val view = root
        val textView = 
            ViewBindings.findChildViewById<AppCompatTextView>(view, textViewHeader)
        if (textView == null) {
            val name = view.resources.getResourceName(textViewHeader)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        } else {
            return CardSelectionHeaderBinding(root as LinearLayoutCompat, textView, root)
        }
        
    }
}
