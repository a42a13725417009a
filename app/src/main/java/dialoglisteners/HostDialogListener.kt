package dialoglisteners

import android.content.DialogInterface
import payment.spay.PaymentHostFragment

/** A host's dialog left without a button: kind 1, the SDK host's biometric suggestion, counts as declined. */
class HostDialogListener(private val fragment: PaymentHostFragment, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        if (kind == 1) fragment.viewModel().biometricAccepted.value = false
    }
}
