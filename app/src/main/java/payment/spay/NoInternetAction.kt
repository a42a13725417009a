package payment.spay

/** The no-internet screen's state: the step that failed for want of a connection, to run again. */
class NoInternetAction(val tryAgainAction: suspend () -> Unit)
