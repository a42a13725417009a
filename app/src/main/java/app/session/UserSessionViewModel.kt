/*
 * Loads the signed-in user, publishes it to bindings through messages, and reports it to Sentry
 * and UXCam. The loading flag marks the work and events carries error messages. Offline the stored
 * user is read, while online the repository fetches it. Subclasses share the repository, database
 * and user field.
 */
package app.session

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.LiveEvent
import app.di2.ObservableValue
import app.event.coroutines.isNetworkAvailable
import app.repository.IoDatabaseRunner
import app.billing.Failure2
import app.billing.OperationResult
import app.billing.Success
import com.nordator.app.db.userDao
import io.sentry.Sentry
import com.uxcam.UXCam
import com.nordator.app.R
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.data.User
import io.sentry.protocol.User as SentryUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class UserSessionViewModel(
    val repository: IoDatabaseRunner,
    val database: ApplicationDatabase
) : ViewModel() {
    val loading = ObservableValue(false)
    val messages: ObservableField<User> = ObservableField()
    val events: LiveEvent = LiveEvent()
    var name: String = ""

    fun syncUser(context: Context) {
        loading.set(true)
        viewModelScope.launch {
            // Offline, the first stored user from loadFirstUser is used; otherwise runOnIo fetches
            // it. The result type decides the branch below.
            val either: OperationResult =
                if (!isNetworkAvailable(context)) {
                    withContext(Dispatchers.IO) {
                        repository.loadFirstUser()
                    }
                } else {
                    repository.runOnIo()
                }
            if (either is Success) {
                messages.set(either.value as User?)
                val uxUser = SentryUser()
                uxUser.id = (either.value as User?)?.id?.toInt()?.toString()
                uxUser.email = (either.value as User?)?.email
                // With both names null the result is a single space, which is blank, so the Sentry
                // name stays unset. A firstName of "Ann" alone gives "Ann ", which is set.
                val fullName = (either.value as User?)?.firstName.orEmpty() + " " +
                    (either.value as User?)?.lastName.orEmpty()
                if (fullName.isNotBlank()) {
                    uxUser.name = fullName
                }
                Sentry.setUser(uxUser)
                UXCam.setUserIdentity((either.value as User?)?.id.toString())
                UXCam.setUserProperty(
                    "firstName",
                    (either.value as User?)?.firstName ?: ""
                )
                // Only a non-null user is written back to the local table.
                if (either.value != null) {
                    database.userDao.insert(either.value as User)
                }
            } else {
                // Results that are neither Success nor Failure2 post nothing.
                if (either is Failure2) {
                    events.post(R.string.RequestError)
                }
            }
            // Reached after either branch, so the loading flag clears whether or not the load
            // succeeded.
            loading.set(false)
        }
    }

    /** Signed out: the observed user is cleared and the stored one deleted (ResetUserLambda). */
    fun onResetUser() {
        viewModelScope.launch { ResetUserLambda(this@UserSessionViewModel)() }
    }
}
