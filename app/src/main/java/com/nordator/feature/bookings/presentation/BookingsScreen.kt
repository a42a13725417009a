package com.nordator.feature.bookings.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.booking.BookingsViewModel
import app.presentation.inventory.InventoryItemHeader
import app.tour.state.ToursLoadedState

/** A booking row's key as the screen hands it on: its kind ("tour", ...) and id. */
data class BookingId(val type: String, val id: Int)

/** A booking as the screen hands it on with a row (BookingsFragment reads these members). */
class BookingCard(val tour: TourTitle?, val guide: GuideName?, val tripInstance: TripInstance?, val isFavoriteGuide: GuideName?, val rating: Double?)
class TourTitle(val title: String?)
class GuideName(val name: String?)
class TripInstance(val status: String?) : java.io.Serializable

/**
 * The bookings tab (BookingsFragment): the stored tours that the view model pages
 * ([ToursLoadedState]), by title, with a loading row while a page loads.
 */
@Composable
fun BookingsScreen(
    viewModel: BookingsViewModel,
    isTravelerMode: Boolean,
    onTabSelected: (Int) -> Unit,
    onBookingDetailsClick: (BookingId, BookingCard?) -> Unit,
    onChatClick: (String, Any?, BookingCard?) -> Unit,
) {
    val state by viewModel.mutableUiState.collectAsState()
    val tours = (state as? ToursLoadedState)?.tours ?: return
    val items = tours.collectAsLazyPagingItems()
    LazyColumn(Modifier.fillMaxSize()) {
        items(items.itemCount) { index ->
            items[index]?.let { Text(it.title, Modifier.padding(16.dp)) }
        }
        if (items.loadState.append is LoadState.Loading || items.loadState.refresh is LoadState.Loading) {
            item { InventoryItemHeader(this) }
        }
    }
}
