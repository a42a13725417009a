/*
 * Singleton no-op function of type () -> Unit, for use wherever a callback is required.
 */
package app.generation.state

object UnitFunction : () -> Unit {
    override fun invoke() {}
}
