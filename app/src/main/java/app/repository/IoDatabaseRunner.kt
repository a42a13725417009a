package app.repository

import api.ProfileApi
import app.billing.Failure2
import app.billing.OperationResult
import app.billing.Success
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.userDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoDatabaseRunner(
    val api: ProfileApi,
    val database: ApplicationDatabase,
) {
    /**
     * Runs the user loading on the IO dispatcher so database and network work stay off the
     * caller's thread.
     */
    suspend fun runOnIo(): OperationResult = withContext(Dispatchers.IO) {
        try {
            Success(api.getProfile().data)
        } catch (e: Exception) {
            Failure2(e)
        }
    }

    /** The app language chosen on the app language screen, sent to the profile. */
    suspend fun updateLanguage(language: String) = LanguageUpdater(language, UserRepository(api)).load()

    /** Offline: the user kept from the last sync, if any. */
    fun loadFirstUser(): OperationResult = Success(database.userDao.getAllUsers().firstOrNull())
}
