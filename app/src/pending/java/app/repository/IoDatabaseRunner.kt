package app.repository

import api.ProfileApi
import com.nordator.app.db.ApplicationDatabase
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
    suspend fun runOnIo(): CurrentUserRepoResult = withContext(Dispatchers.IO) {
        CurrentUserLoader(this@IoDatabaseRunner).invoke()
    }
}
