package presentation.ticket

import android.app.Application
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.db.UserDao
import app.repository.TourRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import W1.p_2
import result.Failure2
import result.Success

/**
 * Holds ticket state and loads tickets through the repository.
 *
 * @property repository Tour repository used to load and save tickets.
 * @property application The parent application instance.
 */
class TicketViewModel(
    val application: Application,
    val repository: TourRepository
) : ViewModel() {

    /**
     * Starts null; nothing here sets it.
     */
    var callback: UserDao? = null

    /** Observable loading flag, initially true. */
    val loading = p_2(true)

    /**
     * These instances are created for their construction only; no reference to them is stored.
     */
    init {
        // Created and not kept.
        p_2<Any>()
        V_2<Any>()
    }

    /** Runs [LoadTicketsLambda] for [url] on the IO dispatcher and passes a successful result to [handler]. */
    suspend fun fetchUrl(url: String, handler: ((Any?) -> Unit)?) {
        // The lambda receives this ViewModel as well as the URL.
        val result = withContext(Dispatchers.IO, LoadTicketsLambda(this@TicketViewModel, url))
        if (result is Success) {
            // A null handler makes a successful load a no-op.
            handler?.invoke(result.value)
        } else if (result is Failure2) {
            // Failures are ignored.
        }
    }
}
