/*
 * Sends a request to create an on-demand theme with the given name, then wraps the API response in
 * Success or any thrown exception in Failure.
 */
package app.repository

import com.nordator.domain.dto.ondemand.NewOndemandThemeRequest

internal class AddOndemandThemeLambda(
    private val repository: OnDemandRepository,
    private val themeName: String
) {

    suspend fun invoke(): Result<OnDemandThemeResponse> {
        return try {
            val result = repository.api.addNewTheme(null, null, NewOndemandThemeRequest(themeName))
            Success(result)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
