/*
 * A suspend function from Boolean to Boolean that returns its argument unchanged.
 */
package app.bottomsheet

internal class BooleanIdentityLambda : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean = value
}
