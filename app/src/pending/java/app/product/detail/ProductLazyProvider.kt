package app.product.detail

import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter

/** Deferred values for the product screen, one per kind. */
internal class ProductLazyProvider(
    private val fragment: ProductDetailFragment,
    private val kind: Int
) : () -> Any? {

    /**
     * Kind 0 builds the list adapter, kind 1 shows the timeslots dialog, any other kind returns
     * the fragment.
     */
    override fun invoke(): Any? =
        when (kind) {
            // product list adapter
            0 -> ProductAdapter(fragment.viewModel.adapterData, fragment)
            // timeslots dialog - run once
            1 -> {
                // The flag lives on the view model, so the dialog opens at most once per view
                // model, not once per call.
                if (!fragment.viewModel.timeslotsDialogShown) {
                    fragment.showTimeslotsDialog(false)
                    fragment.viewModel.timeslotsDialogShown = true
                }
                Unit
            }
            else -> fragment
        }
}
