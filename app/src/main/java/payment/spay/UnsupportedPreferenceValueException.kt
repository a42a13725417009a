package payment.spay

/** Thrown when a value of a kind the preferences store does not keep is written. */
object UnsupportedPreferenceValueException : IllegalArgumentException()
