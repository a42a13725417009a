package payment.spay

import android.content.DialogInterface

/** The biometric suggestion's buttons: kind 0 declines, kind 1 accepts; the host's model keeps the answer. */
class BiometricDialogListener(private val fragment: PaymentHostFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel().biometricAccepted.value = kind == 1
    }
}
