/*
 * When invoked as a no-argument function, sends a result chosen by kind to onResult. Kinds 0 and 1
 * send the option's method; any other kind sends parameters built from the whole option.
 */
package app.payment.ui

import app.mapping.toPaymentMethodParams
import app.payment2.PaymentOption

class ResultCallback(
    private val kind: Int,
    private val onResult: (Any?) -> Unit,
  private val state: PaymentOption
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                onResult(state.method)
            }
            1 -> {
                onResult(state.method)
            }
            else -> {
                // Example: kind 2 sends toPaymentMethodParams(state) rather than state.method.
                onResult(toPaymentMethodParams(state))
            }
        }
    }
}
