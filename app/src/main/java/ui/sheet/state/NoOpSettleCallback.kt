/*
 * Settle callback that discards the reported value; SettlingSheet passes it.
 */
package ui.sheet.state

internal object NoOpSettleCallback : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
