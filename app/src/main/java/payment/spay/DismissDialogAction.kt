/*
 * Closes a dialog when invoked: mode 0 finishes the host activity, and any other mode dismisses
 * only the dialog.
 */
package payment.spay

class DismissDialogAction(
    private val dialog: BaseDialogFragment,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() = when (mode) {
        0 -> dialog.activity?.finish() ?: Unit
        else -> dialog.dismiss()
    }
}
