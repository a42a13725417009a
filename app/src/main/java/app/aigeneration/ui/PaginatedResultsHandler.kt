/*
 * Turns a delivered page of results into list rows for the all-list adapter. Mode 0 maps products
 * to ProductItem rows. Other modes convert reviews with toItemReview and wrap them in ReviewItem
 * rows. A null response or null results passes null to setItems rather than an empty list.
 */
package app.aigeneration.ui

import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.network.data.store.response.Review
import com.nordator.app.network.data.store.response.toItemReview
import com.nordator.app.presentation.author.AuthorAdapter

class PaginatedResultsHandler(
    private val adapter: AuthorAdapter,
    private val mode: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val response = o as PaginationResponse<*>?
                val results = response?.results
                val list: ArrayList<ListItem>? = if (response != null && results != null) {
                    // In mode 0 every result must be a Product, otherwise mapping throws
                    // ClassCastException.
                    val list1 = (results as Iterable<Product>).map { ProductItem(it) }
                    ArrayList<ListItem>(list1)
                } else {
                    null
                }
                // Each delivered page is appended to the adapter's items.
                adapter.setItems(list)
            }
            else -> {
                val response = o as PaginationResponse<*>?
                val results = response?.results
                val list: ArrayList<ListItem>? = if (response != null && results != null) {
                    // Store reviews are first converted with toItemReview, and ReviewItem is built
                    // from that converted form.
                    val list1 = (results as Iterable<Review>).map { ReviewItem(it.toItemReview()) }
                    ArrayList<ListItem>(list1)
                } else {
                    null
                }
                adapter.setItems(list)
            }
        }
    }

}
