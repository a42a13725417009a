/*
 * Shared stateless no-argument callback that does nothing when invoked.
 */
package app.player

object UnitSupplier : () -> Unit {
    override fun invoke() {}
}
