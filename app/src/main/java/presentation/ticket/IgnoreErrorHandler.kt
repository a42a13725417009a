/*
 * A shared error callback that accepts any Throwable and discards it.
 */
package presentation.ticket

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
