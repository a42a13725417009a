/*
 * Decides whether the chosen end time can still be booked: it builds a timeslot request from the
 * payment view model, fetches availability on the IO dispatcher, then reports through onAvailable
 * or onUnavailable.
 */
package app.screens.listeners

import app.repository.AvailabilityFetch
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import com.nordator.app.network.data.checkout.request.toCategory
import app.event.coroutines.filterPositiveCategories
import app.result.Failure
import app.result.Success
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkoutTimeslotCheck(
    viewModel: CheckoutViewModel,
    onAvailable: TimeslotCallback,
    onUnavailable: TimeslotCallback
) {
    val pvm = viewModel.paymentViewModel
    // A missing product falls back to id 0.
    val productId = pvm.product.value?.id ?: 0
    val date = TimeslotsRequest(reservationDate = pvm.reservationDate.value).date
    // Null store categories leave categories null; otherwise only the ones kept by
    // filterPositiveCategories are sent.
    val categories = pvm.storeCategories.value?.let { list -> filterPositiveCategories(list).map { it.toCategory() } }
    val currency = pvm.currencyProvider.get().currency
    val request = TimeslotsRequestFull(date = date, currencyCode = currency, categories = categories)

    val result = withContext(Dispatchers.IO) {
        AvailabilityFetch(request, viewModel.repository, productId).invoke()
    }
    if (result is Success) {
        val end = pvm.endDate.value
        val res = pvm.reservationDate.value
        val match = result.data.find { slot ->
            val t = slot.time
            val d = slot.date
            // A slot matches on endDate's hour and minute plus reservationDate's day, month and
            // year; Calendar months start at 0, so March (2) becomes 3 before the comparison.
            t?.hour == end?.get(Calendar.HOUR_OF_DAY) && t?.minute == end?.get(Calendar.MINUTE) &&
                    d?.day == res?.get(Calendar.DAY_OF_MONTH) &&
                    d?.month == (res?.get(Calendar.MONTH)?.plus(1)) &&
                    d?.year == res?.get(Calendar.YEAR)
        }
        // No match, or a match with capacity 0 or less, counts as unavailable.
        if (match != null && match.capacity > 0) onAvailable.invoke() else onUnavailable.invoke()
    } else if (result is Failure) {
        onUnavailable.invoke()
    }
}
