/*
 * Provides one shared callback that does nothing, for parameters typed () -> Unit.
 */
package app.aigeneration

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
