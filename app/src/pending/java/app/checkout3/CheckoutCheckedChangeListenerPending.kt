/*
 * Forwards checked-state changes to a handler chosen by kind. Kind 1 passes O3_2(isChecked) to b
 * on the fragment's s(), then enables the c of the fragment's x only while the button is checked.
 * Kind 2 hands target, the button and the state to a. Any other kind hands the same values to
 * Chip.a.
 */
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

/**
 * The kinds of [app.checkout3.CheckoutCheckedChangeListener] that are still pending (README),
 * kept here unchanged: the pay SDK's agreement box, the kassa SDK's switch and Material's chip.
 */
class CheckoutCheckedChangeListenerPending(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val fragment: aa_2 = target as fe_2
                (fragment.s() as L1_2).b(O3_2(isChecked))
                // x is read only after b has run, so a null x throws Sf_2.a after the state has
                // already been forwarded.
                val binding = if (fragment.x == null) {
                    throw Sf_2.a
                } else {
                    fragment.x as S3_2
                }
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
