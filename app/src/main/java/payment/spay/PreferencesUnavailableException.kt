package payment.spay

/** Thrown when the pay SDK has no preferences store to read or write. */
object PreferencesUnavailableException : IllegalStateException()
