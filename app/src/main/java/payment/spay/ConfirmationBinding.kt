package payment.spay

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The confirmation screen's views: its confirm and cancel buttons. */
class ConfirmationBinding(
    private val rootView: LinearLayoutCompat,
    val confirmButton: MaterialButton,
    val cancelButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView
}
