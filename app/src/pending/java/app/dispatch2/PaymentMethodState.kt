/*
 * Wraps one checkout state; toString prints it under the name State.
 */
package app.dispatch2

import display.CheckoutState

internal data class PaymentMethodState(
    val paymentMethod: CheckoutState,
) {
    override fun toString(): String = "State(paymentMethod=$paymentMethod)"
}
