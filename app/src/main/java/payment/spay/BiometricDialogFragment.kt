package payment.spay

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.R

/** The pay sheet's offer to pay with biometrics: yes or not now, which the user's toggle keeps ([BiometricToggleClickListener]). */
class BiometricDialogFragment : BaseDialogFragment() {

    /** The pay sheet's model, which the dialog shares with the sheet in its activity. */
    fun viewModel(): ViewModel =
        ViewModelProvider(requireActivity(), DiHolder.component!!.viewModelFactory)[PaySheetViewModel::class.java]

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.spay_biometric_alert_suggestion_title)
            .setMessage(R.string.spay_biometric_alert_suggestion_message)
            .setPositiveButton(R.string.spay_biometric_alert_suggestion_positive_button, BiometricToggleClickListener(this, 1))
            .setNegativeButton(R.string.spay_biometric_alert_suggestion_negative_button, BiometricToggleClickListener(this, 0))
            .create()
}
