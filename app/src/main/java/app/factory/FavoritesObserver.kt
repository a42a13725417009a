/*
 * Reacts to observed values for the favourites fragment, with one instance per kind. One kind
 * refills the tours adapter with converted products and then restores the saved list scroll state.
 * Any other kind shows an error dialog.
 */
package app.factory

import androidx.lifecycle.Observer
import app.event.coroutines.showFragmentErrorDialog
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.toInventoryItem
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment

internal class FavoritesObserver(
    private val fragment: HomeFavoritesFragment,
    private val kind: Int
) : Function1<Any?, Unit>, Observer<Any?> {

    /**
     * Both the Observer path and the plain function path run invoke, so one object serves both
     * roles.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {

        // Kind 0 receives the favourite products, any other kind receives an error code
        when (kind) {
            0 -> {

                val tupleList = value as List<ProductFull>

                val transformed = tupleList.map { it.toInventoryItem() }

                with(fragment.toursAdapter) {
                    // The whole list is replaced and then fully redrawn, so items from an earlier
                    // emission never remain.
                    items.clear()
                    items.addAll(transformed)
                    notifyDataSetChanged()
                }

                val saved = fragment.viewModel.savedState

                // Restoring after the new items are in place lets the layout manager reapply the
                // saved scroll position to them. A null savedState leaves the position unchanged.
                saved?.let {
                    fragment.binding!!.listView.layoutManager?.onRestoreInstanceState(it)
                }
            }

            else -> {

                // A null value is passed through unchanged to the dialog helper.
                fragment.showFragmentErrorDialog(value as Int?)
            }
        }
    }
}
