/*
 * Payment action that carries one promo code string to apply.
 */
package app.payment.actions

import app.events.PaymentAction

data class ApplyPromoEvent(val promo: String) : PaymentAction() {
    override fun toString(): String {
        return "ApplyPromo(promo=$promo)"
    }
}
