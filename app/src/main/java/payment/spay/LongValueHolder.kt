package payment.spay

/** A number that ActionHandler2 kind 3 sets. */
class LongValueHolder(var value: Long = 0)

/** A callback taking one string (ActionHandler2 kind 6). */
fun interface StringCallback {
    operator fun invoke(value: String)
}

/** The words collected from a message (ActionHandler2 kind 1). */
data class ParsedMessage(val words: List<String>)
