/*
 * Sends the stored language code to the API inside a LangChangeRequest and returns Success with
 * the response data, or Failure2 holding any exception.
 */
package app.repository

import com.nordator.app.network.data.auth.request.LangChangeRequest
import result.Failure2
import result.Success

class LanguageUpdater(
    private val language: String,
    private val repository: UserRepository
) {
    suspend fun load() = try {
        val response = repository.api.updateLanguage(null, null, LangChangeRequest(language))
        Success(response.data)
    } catch (e: Exception) {
        Failure2(e)
    }
}
