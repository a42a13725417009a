/*
 * Shows a placeholder screen by inflating the spay_layout_empty layout as this fragment's view.
 */
package payment.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import ru.evtatia.sdk.kassa.payments.R

internal class EmptyStateFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root.
        val rootView = layoutInflater.inflate(R.layout.spay_layout_empty, null, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException unless the layout's root element is a FrameLayout.
        return rootView as FrameLayout
    }
}
