package profile

import agreement.AuthViewModel
import app.session.LanguageViewModel
import app.session.UserSessionViewModel
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment
import login.AppHelper
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import signout.SignOutViewModel

/**
 * The profile tab's lazy values (HomeProfileFragment): 1 the sign-in helper; 2 and 3 the languages'
 * and the session's view models, shared with the main screen; 4 and 5 the user's and the sign-out's
 * view models of the tab itself (from the app's Koin).
 */
class ProfileProvider(val fragment: HomeProfileFragment, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        1 -> AppHelper()
        2 -> fragment.getActivityViewModel<LanguageViewModel>()
        3 -> fragment.getActivityViewModel<AuthViewModel>()
        4 -> fragment.getViewModel<UserSessionViewModel>()
        5 -> fragment.getViewModel<SignOutViewModel>()
        else -> throw IllegalStateException("ProfileProvider case $caseIndex is still pending")
    }
}
