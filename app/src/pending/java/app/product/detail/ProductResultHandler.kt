/*
 * Reacts to values observed by the product screen, and the kind fixed at construction selects the
 * branch that handles the value given to invoke. Branches update the fragment's binding and
 * adapter list, start loads in the view model, log analytics, show an error or finish the
 * activity. Timeslot rows and their optional show-all row sit right after the product row: kind 3
 * clears them when the selection changes and asks for new slots, and kind 4 rebuilds them from the
 * loaded slots. Each list change copies currentList into a mutable list and submits that copy.
 */
package app.product.detail

import app.analytics.AnalyticsTracker
import app.analytics.CurrencyCode
import app.analytics.EventType
import app.event.coroutines.buildSchemeUrl
import app.event.coroutines.formatPrice
import app.event.coroutines.showFragmentErrorDialog
import app.presentation.product.BaseActivity
import app.text.ReplacingOperator
import app.tracking.ProductRemoteDataSource
import app.util.DateFormatter
import com.nordator.app.R
import com.nordator.app.db.data.User
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import java.util.Calendar
import product.items.ListItem
import product.items.ProductItem
import product.items.ShowMoreItem
import product.items.TimeslotItem
import product.items.TitleFavoriteItem
import task.dispatch.EventBuilder

/** Observer callbacks of the product screen, one per kind. */
internal class ProductResultHandler(
    private val fragment: ProductDetailFragment,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            // Product loaded: fills the binding and toolbar title, starts the related-product and
            // store-category loads, and logs the view to several analytics sinks.
            0 -> {
                val product = p1 as ProductFull?
                fragment.binding.store = product
                fragment.binding.toolbarBinding.titleView.text = product?.title
                fragment.viewModel.loadRelatedProducts(product)
                val activity = fragment.requireActivity()
                // With a null product, toString turns the id and title into the text "null" and
                // the price falls back to 0.0.
                val productEvent = ProductRemoteDataSource.sendProductViewEvent(
                    product?.id.toString(),
                    activity.baseContext.buildSchemeUrl(),
                    product?.title.toString(),
                    product?.price ?: 0.0,
                    CurrencyCode.valueOf(fragment.viewModel.config.settings.currency),
                    0.0
                )
                EventBuilder(EventType.VIEW_ITEM)
                    .setCurrency(CurrencyCode.valueOf(fragment.viewModel.config.settings.currency))
                    .addContentItems(productEvent)
                    .logEvent(activity)
                val newBooking = fragment.getString(R.string.category_new_booking)
                val loyaltyAuth = fragment.getString(R.string.category_loyalty_auth_required)
                fragment.viewModel.loadStoreCategories(product, newBooking, loyaltyAuth)
                // The tracked values are nullable, so a missing product or missing "source"
                // argument sends nulls rather than skipping the event.
                AnalyticsTracker.track(
                    fragment, "product_view",
                    mapOf(
                        "name" to product?.title,
                        "id" to product?.id,
                        "source" to fragment.arguments?.getString("source"),
                        "type" to product?.contentType,
                        "tour_language" to product?.locale
                    )
                )
                AnalyticsTracker.setUserProperties(
                    fragment,
                    mapOf(
                        "last_product_seen_name" to product?.title,
                        "last_product_seen_id" to product?.id
                    )
                )
                // The per-user view event needs a non-null product. The user id stays null when
                // the activity isn't a BaseActivity or no User is stored in the session messages.
                if (product != null) {
                    val userId =
                        ((fragment.activity as? BaseActivity)?.userSessionViewModel()?.messages?.data as User?)?.id
                    fragment.viewModel.sendProductViewEvent(userId, product)
                }
            }

            // Main items changed: rebuilds with the latest related items, which default to an
            // empty list when none are loaded yet.
            1 -> {
                val list = p1 as List<ListItem>?
                fragment.buildItems(
                    list,
                    fragment.viewModel.relatedItems.value.orEmpty(),
                    fragment.viewModel.product.value as ProductFull?
                )
            }

            // Related items changed: rebuilds with the current main items, which also default to
            // empty.
            2 -> {
                val relatedItems = p1 as List<ListItem>
                fragment.buildItems(
                    fragment.viewModel.items.value.orEmpty(),
                    relatedItems,
                    fragment.viewModel.product.value as ProductFull?
                )
            }

            // Participants or date changed: copies the product row with the new participant count,
            // formatted booking date and dynamic-price flag.
            3 -> {
                val participantCount = fragment.viewModel.participantCount()
                val adapter = fragment.productAdapter
                val date = fragment.viewModel.selectedDate.value as Calendar?
                val dynamic = fragment.viewModel.isPriceDynamic()
                val productItem = adapter.currentList.firstOrNull { it is ProductItem } as? ProductItem
                // When no ProductItem is in the list, updatedItem is null.
                val updatedItem = productItem?.copy(
                    participantId = participantCount,
                    bookingDate = date?.let { DateFormatter.format(it) },
                    isDynamicPrice = dynamic
                )
                val allItems = adapter.currentList.toMutableList()
                allItems.replaceAll(ReplacingOperator(updatedItem))
                val lastTimeslot = allItems.lastOrNull { it is TimeslotItem }
                val index = if (lastTimeslot != null) allItems.indexOf(lastTimeslot) else -1
                // Dropping the show-all row after the last timeslot, if any, and then all timeslot
                // rows clears timeslots shown for a stale selection.
                if (index >= 0) {
                    // Only a show-all row directly after the last timeslot is removed.
                    if (allItems.getOrNull(index + 1) is ShowMoreItem) allItems.removeAt(index + 1)
                    allItems.removeIf { item -> item is TimeslotItem }
                }
                adapter.submitList(allItems)
                // New slots are requested only when at least one participant is counted and a date
                // is set. The callback is a kind-1 ProductLazyProvider, whose invoke shows the
                // timeslots dialog only while timeslotsDialogShown is false.
                if (participantCount > 0 && fragment.viewModel.selectedDate.value != null) {
                    fragment.viewModel.loadTimeslots(ProductLazyProvider(fragment, 1))
                }
            }

            // Timeslots loaded: slots with zero or negative capacity are dropped. Stale timeslot
            // rows are removed and submitted first, so they disappear even when no new rows
            // follow.
            4 -> {
                p1 as List<Timeslot>?
                val hasTimeslots = (fragment.viewModel.product.value as ProductFull?).hasTimeslots()
                val list = p1.orEmpty().filter { it.capacity > 0 }
                val adapter = fragment.productAdapter
                val allItems = adapter.currentList.toMutableList()
                val lastItem = allItems.lastOrNull { it is TimeslotItem }
                val lastIndex = if (lastItem != null) allItems.indexOf(lastItem) else -1
                if (lastIndex >= 0) {
                    if (allItems.getOrNull(lastIndex + 1) is ShowMoreItem) allItems.removeAt(lastIndex + 1)
                    allItems.removeIf { item -> TimeslotItemPredicate(item) }
                }
                adapter.submitList(allItems)
                // Leaves the list with no timeslot rows when every slot was full or the product
                // has no timeslots.
                if (list.isEmpty() || !hasTimeslots) return
                val adapter2 = fragment.productAdapter
                val list2 = ArrayList<ListItem>()
                val list3 = (fragment.viewModel.participants.value as List<StoreCategory>?)
                    .orEmpty()
                    .filter { it.amount > 0 }
                // For each participant category with a positive amount, the price is taken from
                // the first slot that prices that category, or else from the category itself, and
                // multiplied by the amount. Example: 2 adults at a slot price of 30 plus 1 child
                // whose category price is 10 and that no slot prices give 2*30 + 1*10 = 70.
                var totalPrice = 0f
                for (category in list3) {
                    val timeslot = list.firstOrNull { it.price?.get(category.pricingCategoryId) != null }
                    val price = timeslot?.price?.get(category.pricingCategoryId)
                    totalPrice += (price ?: category.price.toFloat()) * category.amount
                }
                // Up to six slot rows are built, and every row shows the same formatted total.
                // With seven or more slots a show-all row follows, and both kinds of row open the
                // full timeslot screen through TimeSlotsOpener.
                for (timeslot in list.take(6)) {
                    list2.add(
                        TimeslotItem(
                            timeslot,
                            (fragment.viewModel.product.value as ProductFull?).hasTimeslots(),
                            fragment.requireContext().formatPrice(
                                fragment.viewModel.product.value as ProductFull?,
                                totalPrice.toDouble(),
                                false
                            ),
                            TimeSlotsOpener(fragment)
                        )
                    )
                }
                if (list.size > 6) {
                    list2.add(
                        ShowMoreItem(
                            fragment.getString(R.string.show_all_slots),
                            TimeSlotsOpener(fragment)
                        )
                    )
                }
                val currentList2 = adapter2.currentList
                val productItem = currentList2.getOrNull(
                    currentList2.indexOfFirst { it is ProductItem }
                ) as? ProductItem
                // When there is no product row this is -1, so the new rows are inserted at
                // position 0.
                val productIndex = if (productItem != null) {
                    adapter2.currentList.indexOf(productItem)
                } else {
                    -1
                }
                // The cleanup runs again on the adapter's current list right before inserting, so
                // timeslot rows still present there are not doubled.
                val list4 = adapter2.currentList.toMutableList()
                val lastTimeslot = list4.lastOrNull { it is TimeslotItem }
                val index = if (lastTimeslot != null) list4.indexOf(lastTimeslot) else -1
                if (index >= 0) {
                    if (list4.getOrNull(index + 1) is ShowMoreItem) list4.removeAt(index + 1)
                    list4.removeIf { it is TimeslotItem }
                }
                // New rows go directly after the product row, keeping the order the slots arrived
                // in and putting the show-all row last.
                list4.addAll(productIndex + 1, list2)
                adapter2.submitList(list4)
            }

            // Passes the possibly null error value to the fragment's error dialog.
            5 -> {
                fragment.showFragmentErrorDialog(p1 as Int?)
            }

            6 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                // A null value counts as not favorite.
                val isFavorite = p1 as Boolean? ?: false
                val mutable = fragment.productAdapter.currentList.toMutableList()
                val index = mutable.indexOfFirst { it is TitleFavoriteItem }
                // The title row is replaced and the list resubmitted only when the row exists and
                // its flag actually changes, so a repeated value causes no update.
                if (index != -1) {
                    val item = mutable[index]
                    if ((item as TitleFavoriteItem).isFavorite != isFavorite) {
                        mutable[index] = TitleFavoriteItem(
                            item.text,
                            item.isShow,
                            isFavorite,
                            item.listener
                        )
                        fragment.productAdapter.submitList(mutable)
                    }
                }
            }
        }
    }
}
