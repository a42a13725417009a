package app.bottomsheet2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * PaymentStatusSheet's arguments, as Navigation's Safe Args would generate them from a nav graph the
 * tree does not hold: `processed`, whether the payment went through (absent: still in progress), under
 * the key its one opener (SolbeRaClickListener's case 1) puts it, "isSwitched".
 */
data class PaymentStatusSheetArgs(val processed: Boolean?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentStatusSheetArgs {
            bundle.classLoader = PaymentStatusSheetArgs::class.java.classLoader
            return PaymentStatusSheetArgs(if (bundle.containsKey("isSwitched")) bundle.getBoolean("isSwitched") else null)
        }
    }
}
