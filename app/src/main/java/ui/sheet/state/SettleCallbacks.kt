/*
 * Shared settle callback, a val fixed at null, exposed as a Java field.
 */
package ui.sheet.state

object SettleCallbacks {
    @JvmField
    val onSettled: ((Float) -> Unit)? = null
}
