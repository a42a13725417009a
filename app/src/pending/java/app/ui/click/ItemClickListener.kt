/*
 * Dispatches clicks for several screens by an integer type fixed at construction, reading three
 * untyped slots whose meaning depends on that type. Branches cover timeslot selection, collapsing
 * and restoring filter rows behind a "more" item, opening ProductActivity for an inventory item,
 * starting a provider sign-in when the network is up, toggling a category, a DatePicker.c call and
 * two calls on P_2. The slots are cast only in onClick, so a type paired with the wrong objects
 * fails there with ClassCastException.
 */
package app.ui.click

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.DatePicker
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.firebase.ui.auth.viewmodel.ProviderSignInBase
import com.google.android.material.snackbar.Snackbar
import com.nordator.app.db.data.Ticket
import com.nordator.app.network.data.inventory.TicketStatus
import com.nordator.app.presentation.common.TicketActions
import com.nordator.app.presentation.common.ToursAdapter
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.screens.checkout.adapters.TimeslotsAdapter
import com.nordator.app.presentation.screens.checkout.data.StoreTimeslot
import com.nordator.app.presentation.screens.city.adapters.FiltersAdapter
import com.nordator.app.presentation.screens.city.data.MoreItem
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.presentation.store.CategoryAdapter
import com.nordator.app.presentation.ticket.TicketsAdapter
import java.io.Serializable
import ref.ValueHolder
import ru.evtatia.sdk.kassa.payments.contract.P_2
import ru.evtatia.sdk.kassa.payments.contract.X_2
import ru.evtatia.sdk.kassa.payments.model.O_2
import ru.evtatia.sdk.kassa.payments.model.Wallet

class ItemClickListener : View.OnClickListener {

    /**
     * Values 0 to 7 pick a branch; every other value, including the 8 set by the ticket
     * constructor, falls to the inventory-item check at the end.
     */
    val type: Int
    val item: Any?
    val target: Any?
    val extra: Any?

    constructor(
        adapter: TicketsAdapter,
        inventoryItem: InventoryItem,
        actions: TicketActions,
        ticket: Ticket
    ) {
        // Stores the adapter, inventory item and ticket in item, target and extra, and routes
        // clicks to the else branch.
        type = 8
        item = adapter
        target = inventoryItem
        extra = ticket
    }

    constructor(item: Any?, target: Any?, extra: Any?, type: Int) {
        this.type = type
        this.item = item
        this.target = target
        this.extra = extra
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val timeslot = item as StoreTimeslot
                val adapter = target as TimeslotsAdapter
                val holder = extra as TimeslotsAdapter.TimeslotViewHolder
                // A slot with capacity zero or below ignores the click; notifyDataSetChanged
                // rebinds every row so the old and new active rows both redraw.
                if (timeslot.capacity > 0) {
                    adapter.activePosition = holder.layoutPosition
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val moreItem = item as MoreItem
                val holder = target as FiltersAdapter.MoreViewHolder
                val ref = extra as ValueHolder
                // The flag flips before the check, so true here means this click expands.
                moreItem.expanded = !moreItem.expanded
                val binding = holder.binding
                if (moreItem.expanded) {
                    val position = holder.layoutPosition
                    val adapter = ref.value as FiltersAdapter
                    val newList = adapter.currentList.toMutableList()
                    val hiddenItems = adapter.hiddenItems
                    // Restore the rows that were hidden behind this "more" item
                    val hidden = hiddenItems.firstOrNull { it.first == adapter.currentList[position] }?.second
                    if (hidden != null) {
                        newList.addAll(position, hidden)
                    }
                    hiddenItems.removeIf { it.first == adapter.currentList[position] }
                    adapter.submitList(newList)
                    binding.moreText.setText(binding.root.context.getString(2132018992))
                    binding.moreIcon.setImageResource(2131231782)
                    return
                }
                val position = holder.layoutPosition
                val adapter = ref.value as FiltersAdapter
                val newList = adapter.currentList.toMutableList()
                val moreItemAtPosition = adapter.currentList[position] as? MoreItem
                if (moreItemAtPosition != null) {
                    // Example: a more item at position 10 with itemsCount 7 gives start 6, so rows
                    // 6 to 9 are hidden and the more item moves to position 6, where expanding
                    // reinserts them.
                    val start = position - (moreItemAtPosition.itemsCount - 3)
                    val hidden = adapter.currentList.slice(start until position).toMutableList()
                    adapter.hiddenItems.add(Pair(moreItemAtPosition, hidden))
                    newList.removeAll(hidden)
                    adapter.submitList(newList)
                }
                binding.moreText.setText(binding.root.context.getString(2132018993))
                binding.moreIcon.setImageResource(2131231780)
            }
            2 -> {
                val calendarView = extra as CalendarView
                // The dialog, picker, calendar view and clicked view are passed on in that order.
                DatePicker.c(item as AlertDialog, target as DatePicker, calendarView, view)
            }
            3 -> {
                val inventoryItem = target as InventoryItem
                // Opens only items that pass canOpen or are ticket-only, and only while the
                // fragment is attached to an activity.
                if (ToursAdapter.ViewHolder.canOpen(inventoryItem) || inventoryItem.isOnlyTicket) {
                    val fragment = extra as HomeFavoritesFragment?
                    if (fragment != null) {
                        val activity = fragment.activity
                        if (activity != null) {
                            val intent = Intent(fragment.activity, ProductActivity::class.java)
                            intent.putExtra("productId", inventoryItem.id)
                            intent.putExtra("source", "inventory")
                            intent.putExtra("filter", fragment.viewModel.filter.value as Serializable?)
                            // Launched from the activity, so the result with request code 10001
                            // comes back to that activity.
                            activity.startActivityForResult(intent, 10001)
                        }
                    }
                }
            }
            4 -> {
                val activity = item as AuthMethodPickerActivity
                // "connectivity" is the ConnectivityManager service name; a missing manager or no
                // active network shows the snackbar instead of signing in.
                val connectivityManager =
                    activity.applicationContext.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null && connectivityManager.activeNetworkInfo != null
                    && connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting
                ) {
                    val authUi = activity.authUI
                    val providerId = (extra as AuthUI.IdpConfig).providerId
                    val auth = authUi.auth
                    (target as ProviderSignInBase<*>).startSignIn(auth, activity, providerId)
                } else {
                    // Duration -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(
                        activity.findViewById<View>(android.R.id.content),
                        activity.getString(2132018160),
                        -1
                    ).show()
                }
            }
            5 -> {
                // Branches 5 and 6 call the same name; the casts of target and extra pick which
                // overload runs.
                P_2.a(item as P_2, target as O_2, extra as String, view)
            }
            6 -> {
                P_2.a(item as P_2, target as X_2, extra as Wallet, view)
            }
            7 -> {
                val holder = item as CategoryAdapter.CategoryViewHolder
                val category = target as Category
                val adapter = extra as CategoryAdapter
                // Categories are toggled in place by id and the mapped list is reassigned; the
                // listener, if set, gets the whole list and the clicked category.
                adapter.categories = adapter.categories.map { current ->
                    if (current.id == category.id) {
                        current.selected = !current.selected
                    }
                    current
                }
                holder.binding.checkBox.isChecked = !category.selected
                adapter.notifyItemChanged(adapter.categories.indexOf(category))
                adapter.onCategoriesChanged?.invoke(adapter.categories, category)
            }
            else -> {
                val inventoryItem = target as InventoryItem
                // A preordered item whose bookingStatus equals the DONE status ends the click
                // here.
                if (inventoryItem.preorder == true) {
                    val bookingStatus = inventoryItem.bookingStatus
                    if (bookingStatus != null && bookingStatus == TicketStatus.DONE.status) {
                        return
                    }
                }
                if (inventoryItem.preorder == false || inventoryItem.preorder == null) {
                    inventoryItem.hasTour == true
                }
            }
        }
    }
}
