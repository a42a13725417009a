package app.text

import java.util.function.Predicate

/**
 * Function Predicate
 * Adapts a Kotlin predicate function to a java.util.function.Predicate.
 */
class FunctionPredicate(private val predicate: (Any?) -> Boolean) : Predicate<Any?> {
    /**
     * Passes every value straight through, including null.
     */
    override fun test(t: Any?): Boolean = predicate(t)
}
