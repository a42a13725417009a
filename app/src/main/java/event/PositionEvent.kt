package event

/** A list's scroll position, which [payment.spay.StateCollector] mode 3 keeps. */
data class PositionEvent(val position: Float)
