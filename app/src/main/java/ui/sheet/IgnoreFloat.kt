/*
 * Float callback that does nothing, for callers that require a listener.
 */
package ui.sheet

internal object IgnoreFloat : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
