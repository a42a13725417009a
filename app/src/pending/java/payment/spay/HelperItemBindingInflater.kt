/*
 * A function reference object that turns (LayoutInflater, ViewGroup?, Boolean) into
 * SpayRvItemHelperBinding. The shared INSTANCE carries arity 3, its owner, the name inflate and
 * the JVM signature. invoke inflates the helper row, adds it to the parent if asked, and then
 * checks four child views in order. It throws with the resource name of the first view missing.
 */
package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewLookup
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.CardLogoCompositeView

class HelperItemBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, SpayRvItemHelperBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SpayRvItemHelperBinding {
        // The view is inflated unattached, so the returned view is the layout root itself, and
        // attaching is done separately below.
        val view = inflater.inflate(R.layout.spay_rv_item_helper, parent, false)
        // If attachToParent is true and parent is null, !! throws NullPointerException.
        if (attachToParent) parent!!.addView(view)
        // ID of the view currently looked up, reported when it is missing
        var id = R.id.spay_srih_aciv_helper_icon
        val iconIv = ViewLookup.findChildViewById(view, id) as AppCompatImageView?
        if (iconIv != null) {
            id = R.id.spay_srih_actv_helper_content
            val contentTv = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
            if (contentTv != null) {
                id = R.id.spay_srih_actv_helper_header
                val headerTv = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
                if (headerTv != null) {
                    val rootView = view as ConstraintLayout
                    id = R.id.spay_srih_clcv_helper_icon
                    // The card logo view is required to exist but is not stored. The root view
                    // fills both the first and last constructor slots.
                    val cardImage = ViewLookup.findChildViewById(view, id) as CardLogoCompositeView?
                    if (cardImage != null) {
                        return SpayRvItemHelperBinding(
                            rootView,
                            iconIv,
                            contentTv,
                            headerTv,
                            rootView
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    companion object {
        @JvmField
        val INSTANCE = HelperItemBindingInflater(
            3,
            SpayRvItemHelperBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lspay/sdk/databinding/SpayRvItemHelperBinding;",
            0
        )
    }
}
