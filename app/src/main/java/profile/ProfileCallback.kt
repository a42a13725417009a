package profile

import androidx.lifecycle.Observer
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment

/**
 * The profile tab's callbacks: 0 a session change (signed in or out) syncs or resets the user; 1
 * and 2 the sign-out's support reset done or failed, as the tab's messages.
 */
class ProfileCallback(val fragment: HomeProfileFragment, val caseIndex: Int) : Observer<Any?>, () -> Unit {
    override fun onChanged(value: Any?) = invoke()

    override fun invoke() {
        when (caseIndex) {
            0 -> if (fragment.context != null) fragment.refreshUser()
            1 -> fragment.showMessage(fragment.getString(R.string.profile_signed_out))
            else -> fragment.showMessage(fragment.getString(R.string.RequestError))
        }
    }
}
