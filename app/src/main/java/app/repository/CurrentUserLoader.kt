/*
 * Fetches the profile through the repository's API and returns Success with its data, or Failure2
 * holding any thrown exception.
 */
package app.repository

import result.Failure2
import result.Success

class CurrentUserLoader(
    private val repository: UserRepository
) {
    suspend fun load() = try {
        val profile = repository.api.getProfile(null, null).data
        Success(profile)
    } catch (e: Exception) {
        Failure2(e)
    }
}
