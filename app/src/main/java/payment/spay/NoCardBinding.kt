package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The no-card screen's views: its header and its cancel button. */
class NoCardBinding(
    private val rootView: ConstraintLayout,
    val header: AppCompatTextView,
    val cancelButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
