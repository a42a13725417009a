/*
 * Reacts to LiveData changes in one of five ways chosen by kind, casting both the target and the
 * value to what that branch needs. Kind 0 passes a location's coordinates to the explore view
 * model. Kind 1 copies the value into a MutableState, and kind 2 clears a search panel's input.
 * Kind 3 passes the value and the target, as a callback, to a. Any other kind handles a payment
 * creation result on a payment bottom sheet.
 */
package app.explore.callbacks

import android.location.Location
import androidx.lifecycle.Observer
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.YookassaCreated
import com.nordator.app.network.data.checkout.response.isCanceled
import com.nordator.app.network.data.checkout.response.isSucceeded
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import app.payment.actions.LoadingChanged
import resource.ResourceState
import resource.ResourceStatus
import ru.evtatia.sdk.march.a
import search.SearchPanel
import state.MutableState
import ui.showFragmentErrorDialog

// Shared observer; kind selects which target and reaction are used.
class ExploreObserver(val target: Any?, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val location = value as Location
                val fragment = target as HomeExploreFragment
                fragment.viewModel.updateLocation(location.latitude, location.longitude)
            }
            1 -> (target as MutableState<Any?>).value = value
            2 -> {
                val state = value as ResourceState<*>
                val panel = target as SearchPanel
                // Only the FAILURE status clears the text; any other status leaves the input as it
                // is.
                if (state.status == ResourceStatus.FAILURE) {
                    val binding = panel.searchInput
                    binding.setText("")
                }
            }
            3 -> a(value, target as Function1<Any?, Unit>)
            else -> {
                val created = value as YookassaCreated?
                val fragment = target as PaymentBottomSheetFragment
                if (created.isSucceeded()) {
                    fragment.launchPayment()
                } else if (created.isCanceled()) {
                    // A canceled result shows the checkout-cancel message and sends
                    // LoadingChanged(false) so the loading state ends.
                    showFragmentErrorDialog(fragment, R.string.checkout_cancel)
                    fragment.viewModel.sendAction(LoadingChanged(false))
                } else {
                    // Any other result asks the view model to confirm the payment by the result's
                    // id, or by null when there is no result.
                    fragment.viewModel.confirmPayment(if (created != null) created.id else null)
                }
            }
        }
    }
}
