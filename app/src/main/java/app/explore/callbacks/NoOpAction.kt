/*
 * A zero-argument action that does nothing, for places that require a callback.
 */
package app.explore.callbacks

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
