/*
 * Defines the payment action that carries a fragment, two launchers for Intent results, and a
 * handleSuccess callback that takes a PaymentResponse.
 */
package app.payment.actions

import app.events.PaymentAction
import androidx.fragment.app.Fragment
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.nordator.app.network.data.checkout.response.PaymentResponse

data class Pay(
    val fragment: Fragment,
    val yookassaLauncher: ActivityResultLauncher<Intent>,
    val googleLauncher: ActivityResultLauncher<Intent>,
    val handleSuccess: (PaymentResponse) -> Unit
): PaymentAction()
