package signout

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.AnalyticsTracker
import com.freshchat.consumer.sdk.Freshchat
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.userDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The profile tab's steps after a sign-out (HomeProfileFragment.signOut). */
class SignOutViewModel(val application: Application, val database: ApplicationDatabase) : ViewModel() {
    /** Ends the support chat's user, reporting to onDone or onError. */
    fun requestHelp(onDone: () -> Unit, onError: () -> Unit) {
        try {
            Freshchat.resetUser(application)
            onDone()
        } catch (e: Exception) {
            onError()
        }
    }

    fun onSignout() = AnalyticsTracker.logEvent(application, "sign_out", null)

    /** The user kept in the database goes with the session. */
    fun clearUserbaseUser() {
        viewModelScope.launch(Dispatchers.IO) { database.userDao.deleteAll() }
    }
}
