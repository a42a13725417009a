package app.state

/**
 * A flag or value that a view model holds for its screen: CheckoutViewModel keeps its promo-check
 * and payment-confirmation progress here, and the checkout screen reads value.
 */
class StateHolder<T>(initial: T) {
    var value: T = initial

    fun set(newValue: T) {
        value = newValue
    }
}
