package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The pay binding error screen's views. */
class PayBindingErrorBinding(
    private val rootView: ConstraintLayout,
    val subtitle: AppCompatTextView,
    val title: AppCompatTextView,
    val closeButton: MaterialButton,
    val payOtherButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
