/*
 * Dispatches the activity's booking-flow callbacks on an integer kind, casting the untyped
 * argument to what that kind expects. Kinds 0, 1, 2, 5 and 7 show a Throwable in an exception
 * dialog. Kind 3 starts lookups from a list of BookingInfoEntity. Kind 4 shows a sign-in fragment
 * and reloads the typed booking. Kind 6 shows an alert dialog, kind 8 refreshes when authorized,
 * and any other kind reloads the typed booking. Kinds 3, 4 and the default pass fresh instances of
 * this class and BookingCallback into loadBookingInfo, so the two classes call back into each
 * other.
 */
package app.callbacks

import app.booking.BookingRefreshCoroutine
import cache.CacheCallback
import app.di2.ObservableValue
import extensions.showExceptionDialog
import app.helpers.AppHelpers
import androidx.lifecycle.viewModelScope
import com.nordator.app.R
import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.presentation.screens.main.MainActivity
import dialogs.AlertDialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val throwable = o as Throwable
                showExceptionDialog(activity, throwable)
            }
            1 -> {
                val throwable = o as Throwable
                showExceptionDialog(activity, throwable)
            }
            2 -> {
                val throwable = o as Throwable
                showExceptionDialog(activity, throwable)
            }
            3 -> {
                val entities = o as List<BookingInfoEntity>
                // With no entities, one lookup is built from the view model's current code and
                // city, untrimmed unlike kind 4, with kind 2 as the Throwable handler.
                if (entities.isEmpty()) {
                    val code = activity.mainViewModel.inputCode.value
                    val city = activity.mainViewModel.selectedCity.value
                    val r = Booking(code, city)
                    activity.mainViewModel.loadBookingInfo(r, BookingCallback(activity, r,0), MainActivityCallback(activity, 2))
                } else {
                    // The launch intent's "code" extra may be null and is handed unchanged to each
                    // CacheCallback.
                    val code = activity.intent.extras?.getString("code")
                    // Each entity gets its own lookup, keyed by its code (empty if null) and hash,
                    // so three entities start three loads, each with kind 1 as the Throwable
                    // handler.
                    for (i in entities) {
                        val r = Booking(i.code.orEmpty(), i.hash)
                        activity.mainViewModel.loadBookingInfo(r, CacheCallback(activity, r, i, code,3), MainActivityCallback(activity,1))
                    }
                }
            }
            4 -> {
                val response = o as BookingInfoResponse
                val alertDialog = AppHelpers.newSignInFragment(
                    response.title,
                    response.preview,
                    R.string.bookings_not_found_confirm,
                    isOpenWebView = true,
                    isRequestAuth = true,
                    isSwipeable = true,
                    code = 304
                )
                // Showing a dialog fragment does not block, so the reload below starts without
                // waiting for the dialog to close.
                alertDialog.show(activity.supportFragmentManager)
                val viewModel = activity.mainViewModel
                // The code is trimmed, so " AB12 " and "AB12" give the same Booking. The result
                // goes to BookingCallback kind 1, which saves it and watches authorization.
                val booking = Booking(
                    viewModel.mutableInputCode.value.trim(),
                    viewModel.mutableSelectedCity.value
                )
                activity.mainViewModel.loadBookingInfo(
                    booking, BookingCallback(activity, booking, 1),
                    MainActivityCallback(activity, 7)
                )
            }
            5 -> {
                val throwable = o as Throwable
                showExceptionDialog(activity, throwable)
            }
            6 -> {
                val n = o as Number
                // toInt truncates a non-integer Number, for example 2.9 becomes 2.
                AlertDialogFactory.create(activity, n.toInt()).show()
            }
            7 -> {
                val throwable = o as Throwable
                showExceptionDialog(activity, throwable)
            }
            8 -> {
                val isAuthorized = o as ObservableValue
                // When true, the activity refreshes its booking state and a
                // BookingRefreshCoroutine runs on Dispatchers.IO. When false, nothing happens.
                if (isAuthorized.value!!) {
                    activity.refreshBookingState()
                    val viewModel = activity.mainViewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = BookingRefreshCoroutine(viewModel))
                }
            }
            else -> {
                // Repeats the same trimmed-code lookup as kind 4 but without the dialog, passing
                // kind 7, which only shows an exception dialog.
                val throwable = o as Throwable
                val viewModel = activity.mainViewModel
                val booking = Booking(
                    viewModel.mutableInputCode.value.trim(),
                    viewModel.mutableSelectedCity.value
                )
                activity.mainViewModel.loadBookingInfo(
                    booking, BookingCallback(activity, booking, 1),
                    MainActivityCallback(activity, 7)
                )
            }
        }
    }
}
