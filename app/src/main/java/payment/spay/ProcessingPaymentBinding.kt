package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The processing screen's views: its message and its close button. */
class ProcessingPaymentBinding(
    private val rootView: ConstraintLayout,
    val messageView: AppCompatTextView,
    val closeButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
