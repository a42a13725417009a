package payment.spay

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The pay-bonuses error screen's views. */
class PayBonusesErrorBinding(
    private val rootView: LinearLayout,
    val tryAgainButton: MaterialButton,
    val closeButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
