package payment.spay

/**
 * Holds the list of bindings as a ValueHolder value.
 */
class CardListValue(val value: List<Binding>) : ValueHolder<List<Binding>>(value)
