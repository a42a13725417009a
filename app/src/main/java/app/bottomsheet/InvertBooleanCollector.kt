/*
 * A suspend function from Boolean to Boolean that returns the negated argument.
 */
package app.bottomsheet

internal class InvertBooleanCollector : suspend (Boolean) -> Boolean {
    override suspend operator fun invoke(value: Boolean): Boolean = !value
}
