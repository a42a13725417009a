package payment.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** The SDK's host: shows one screen at a time, each under its tag, in its own container. */
class PaymentHostFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER_ID }

    /** Replaces the screen shown by [fragment], under [tag]. */
    fun showFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment, tag).commit()
    }

    private companion object {
        val CONTAINER_ID = View.generateViewId()
    }
}
