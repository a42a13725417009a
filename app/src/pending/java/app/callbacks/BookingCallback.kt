/*
 * Handles a BookingInfoResponse for a given Booking, with kind choosing the follow-up. Kind 0
 * turns the response into an entity and submits it with notification on. Any other kind saves the
 * booking on an IO coroutine, then watches the auth state through MainActivityCallback kind 8.
 */
package app.callbacks

import app.booking.BookingSaveCoroutine
import extensions.observeWithLifecycle
import androidx.lifecycle.viewModelScope
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.network.data.inventory.response.toEntity
import com.nordator.app.presentation.screens.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookingCallback(private val activity: MainActivity, private val booking: Booking, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val response = o as BookingInfoResponse
                val entity = response.toEntity(booking)
                activity.submitBooking(entity, response, isNotify = true)
            }
            else -> {
                val response = o as BookingInfoResponse
                val viewModel = activity.mainViewModel
                // launch returns at once, so the observer below is registered before the save has
                // finished.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = BookingSaveCoroutine(viewModel, response, booking))
                observeWithLifecycle(activity.authViewModel.isAuthorized, activity, MainActivityCallback(activity,8))
            }
        }
    }
}
