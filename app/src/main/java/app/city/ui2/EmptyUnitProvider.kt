/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.city.ui2

object EmptyUnitProvider : Function0<Unit> {
    override fun invoke() {}
}
