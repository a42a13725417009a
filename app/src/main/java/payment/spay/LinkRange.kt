package payment.spay

/** Where a link stands in a text, from start to end. */
data class LinkRange(val start: Int, val end: Int)
