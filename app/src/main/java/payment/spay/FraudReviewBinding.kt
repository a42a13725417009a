package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The fraud check's review screen's views: its message, title, cancel and confirm buttons. */
class FraudReviewBinding(
    private val rootView: LinearLayoutCompat,
    val message: AppCompatTextView,
    val title: AppCompatTextView,
    val cancelButton: MaterialButton,
    val confirmButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
