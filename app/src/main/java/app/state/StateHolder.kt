package app.state

/**
 * A flag or value that a view model holds for its screen: CheckoutViewModel keeps its promo-check
 * and payment-confirmation progress here, and the checkout screen reads value.
 */
class StateHolder<T>(initial: T) {
    private val listeners = ArrayList<() -> Unit>()
    var value: T = initial
        set(newValue) {
            field = newValue
            listeners.forEach { it() }
        }

    /** Runs listener after each change of value (the payment step's apply button follows the promo check). */
    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun set(newValue: T) {
        value = newValue
    }
}
