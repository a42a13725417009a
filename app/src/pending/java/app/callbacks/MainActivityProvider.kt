/*
 * Supplies objects for the activity, chosen by kind. Kinds 0 and 1 resolve PaymentModule and
 * PaymentRepository through Koin, and kinds 2 to 4 obtain view models tied to the activity. Any
 * other kind refreshes the activity's booking state and returns Unit instead of an object.
 */
package app.callbacks

import app.booking.BookingsViewModel
import app.city.ui.ExploreCityViewModel
import app.factory.ProductListViewModel
import app.integrations.PaymentModule
import integrations.PaymentRepository
import com.nordator.app.presentation.screens.main.MainActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivityProvider(private val activity: MainActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return activity.get<PaymentModule>()
            }
            1 -> {
                return activity.get<PaymentRepository>()
            }
            2 -> {
                return activity.getViewModel<BookingsViewModel>()
            }
            3 -> {
                return activity.getViewModel<ProductListViewModel>()
            }
            4 -> {
                return activity.getViewModel<ExploreCityViewModel>()
            }
            else -> {
                activity.refreshBookingState()
            }
        }

        // Only the default branch reaches here, since every other branch returns directly.
        return Unit
    }
}
