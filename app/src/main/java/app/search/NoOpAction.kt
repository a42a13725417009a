/*
 * Shared do-nothing () -> Unit callback for places that need one.
 */
package app.search

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
