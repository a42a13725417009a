/*
 * Clears the observed user, then deletes every stored user row on the IO dispatcher.
 */
package app.session

import com.nordator.app.db.userDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetUserLambda(private val viewModel: UserSessionViewModel) {
    suspend operator fun invoke() {
        viewModel.messages.set(null)
        withContext(Dispatchers.IO) {
            viewModel.database.userDao.deleteAll()
        }
    }
}
