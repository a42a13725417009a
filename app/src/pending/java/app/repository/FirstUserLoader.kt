/*
 * Loads the first stored user: a null list gives Success(null), while an empty list makes first()
 * throw, which returns Failure2.
 */
package app.repository

import result.Failure2
import result.Success

class FirstUserLoader(
    private val repository: UserRepository
) {
    suspend fun load() = try {
        Success(repository.database.getUserDao().getAllUsers()?.first())
    } catch (e: Exception) {
        Failure2(e)
    }
}
