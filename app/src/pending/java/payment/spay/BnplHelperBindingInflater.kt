/*
 * Inflates the BNPL helper list item and builds a binding from its views. The layout is always
 * inflated detached and is attached by hand only when addToParent is true. Four child views are
 * looked up in a fixed order, and each lookup runs only after the previous one found its view. Any
 * missing view ends in one exception that names the first id that failed.
 */
package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.CardLogoCompositeView
import viewlookup.ViewLookup

object BnplHelperBindingInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, addToParent: Boolean): BnplHelperBinding {
        val root = inflater.inflate(R.layout.spay_rv_item_bnpl_helper, parent, false)

        if (addToParent) {
            // When addToParent is true, a null parent throws here, before any view lookup.
            parent!!.addView(root)
        }

        // Id of the view being looked up, reported if it is missing
        var id = R.id.spay_srih_aciv_helper_icon
        val aciv_helper_icon = ViewLookup.findChildView(root, id) as AppCompatImageView?
        if (aciv_helper_icon != null) {
            id = R.id.spay_srih_actv_helper_content
            val aciv_helper_text = ViewLookup.findChildView(root, id) as AppCompatTextView?
            if (aciv_helper_text != null) {
                id = R.id.spay_srih_actv_helper_header
                val aciv_helper_header = ViewLookup.findChildView(root, id) as AppCompatTextView?
                if (aciv_helper_header != null) {
                    // The root itself must be a ConstraintLayout; otherwise this cast throws
                    // ClassCastException instead of the missing-view error.
                    val cl = root as ConstraintLayout
                    id = R.id.spay_srih_clcv_helper_icon
                    // Required card logo view; it is stored in the binding.
                    val cardsLogo = ViewLookup.findChildView(root, id) as CardLogoCompositeView?
                    if (cardsLogo != null) {
                        return BnplHelperBinding(
                            container = cl,
                            icon = aciv_helper_icon,
                            text = aciv_helper_text,
                            header = aciv_helper_header,
                            clcv = cardsLogo
                        )
                    }
                }
            }
        }

        // Reached only when a lookup returned null; for example, if the header view is missing, id
        // still holds the header id, so the message names that view.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
