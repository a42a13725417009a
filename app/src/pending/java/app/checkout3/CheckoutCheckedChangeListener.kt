package app.checkout3

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import kotlin.jvm.functions.Function1
import payment.spay.L1_2
import payment.spay.O3_2
import payment.spay.S3_2
import payment.spay.Sf_2
import payment.spay.aa_2
import payment.spay.fe_2
import ru.evtatia.sdk.kassa.payments.ui.a

// kind selects which of the merged checked-change handlers this instance acts as.
class CheckoutCheckedChangeListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each kind casts target to a different type, so a listener built with the wrong target throws
     * ClassCastException on first use.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as CheckoutPaymentFragment
                // Only a check, never an uncheck, is tracked.
                if (isChecked) {
                    fragment.trackEvent("click_card_button_option", null)
                }
            }

            1 -> {
                val fragment: aa_2 = target as fe_2
                (fragment.s() as L1_2).b(O3_2(isChecked))
                // A null x throws rather than enabling a control on a missing binding.
                val binding = if (fragment.x == null) {
                    throw Sf_2.a
                } else {
                    fragment.x as S3_2
                }
                // The control is enabled exactly while the box is checked.
                binding.c.setEnabled(isChecked)
            }

            2 -> {
                a(target as Function1<*, *>, buttonView, isChecked)
            }

            else -> {
                Chip.a(target as Chip, buttonView, isChecked)
            }
        }
    }
}
