/*
 * Error callback that accepts any Throwable and silently discards it.
 */
package app.callbacks

object IgnoreErrorAction : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
    }
}
