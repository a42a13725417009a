package payment.spay

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The retry-without-BNPL screen's views: its leave and pay buttons. */
class RetryWithoutBnplBinding(
    private val rootView: ConstraintLayout,
    val leaveButton: MaterialButton,
    val payButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
