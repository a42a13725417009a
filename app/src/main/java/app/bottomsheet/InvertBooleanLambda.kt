/*
 * A suspend function from Boolean to Boolean that returns the negated argument.
 */
package app.bottomsheet

internal class InvertBooleanLambda : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean = !value
}
