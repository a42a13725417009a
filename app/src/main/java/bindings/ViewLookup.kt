package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** The name under which the pay SDK's screens look up their views: androidx's ViewBindings. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findChild(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
