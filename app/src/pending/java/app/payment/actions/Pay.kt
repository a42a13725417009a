package app.payment.actions

import app.events.PaymentAction
import androidx.fragment.app.Fragment
import launcher.ActivityLauncher

/**
 * Carries everything the view model needs to run a payment from the button's click handler.
 */
data class Pay(
    val fragment: Fragment,
    val yookassaLauncher: ActivityLauncher,
    val googleLauncher: ActivityLauncher,
    val handleSuccess: PaymentResultCallback
): PaymentAction()
