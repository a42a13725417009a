/*
 * Handles a dialog button press by saving the user's biometric toggle choice and then notifying
 * the pay sheet's reducer. Mode 0 saves "false", and any other mode saves "true", under
 * UserBiometricToggleKey in the private USER_TOGGLE preferences. Both branches then pass
 * BiometricEvent.INSTANCE to the reducer, which must be a BiometricEventHandler or the cast
 * throws.
 */
package payment.spay

import android.content.Context
import android.content.DialogInterface

class BiometricToggleClickListener(private val owner: BiometricDialogFragment, private val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                val sp = (owner.viewModel() as PaySheetViewModel).authHandler.context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
                // The value is stored as a string, so readers must use getString; calling
                // getBoolean on this key throws ClassCastException.
                sp.edit().putString("UserBiometricToggleKey", false.toString()).apply()
                ((owner.viewModel() as PaySheetViewModel).reducer as BiometricEventHandler).handle(BiometricEvent.INSTANCE)
            }
            else -> {
                val sp = (owner.viewModel() as PaySheetViewModel).authHandler.context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
                sp.edit().putString("UserBiometricToggleKey", true.toString()).apply()
                ((owner.viewModel() as PaySheetViewModel).reducer as BiometricEventHandler).handle(BiometricEvent.INSTANCE)
            }
        }
    }
}
