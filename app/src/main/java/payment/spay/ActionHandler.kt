package payment.spay

/** Kind 0 handles the close click; any other kind forwards the selected hint item. */
class ActionHandler(val owner: StateOwner, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            // Close clicks ignore the item argument.
            0 -> owner.viewModel().dispatch(CloseAction.DISMISS)
            else -> owner.viewModel().dispatch(ItemSelected(item as HintHelperItem))
        }
    }
}
