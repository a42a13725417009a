/*
 * Routes clicks on the intro fragment by action code: 0 logs a live-chat event and opens chat with
 * the current sign-in flag, 1 hides the keyboard and then applies the entered code, and any other
 * value presses back and then logs the event.
 */
package cylero

import analytics.AnalyticsTracker
import android.view.View
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import app.event.coroutines.hideFragmentKeyboard
import util.CursorUtil

class CyleRoClickListener(
    private val fragment: CyleRoIntroFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AnalyticsTracker.logEvent(fragment, "User Starts A Live Chat", mapOf("from" to "onboarding_tour_code"))
                CursorUtil.openChat(fragment.requireContext(), fragment.sessionLazy.value.isSignedIn.value)
            }
            1 -> {
                fragment.hideFragmentKeyboard()
                fragment.applyCode()
            }
            else -> {
                fragment.requireActivity().onBackPressed()
                AnalyticsTracker.logEvent(fragment, "onboarding_booking_back", null)
            }
        }
    }
}
