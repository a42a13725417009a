package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The fraud check's deny screen's views: its message, title and "to payment methods" button. */
class FraudDenyBinding(
    private val rootView: LinearLayoutCompat,
    val message: AppCompatTextView,
    val title: AppCompatTextView,
    val button: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
