/*
 * Posts an event and returns Success(Unit) only when the HTTP status is successful.
 */
package app.repository

import com.nordator.app.network.dto.EventDto

internal suspend fun eventSubmitLambda(
    repository: EventRepository,
    event: EventDto
): Outcome {
    return try {
        val response = repository.eventApi.postEvent(null, null, event)
        if (response.raw().isSuccessful) {
            Outcome.Success(Unit)
        } else {
            // A non-2xx status is turned into an exception that carries the status code.
            Outcome.Failure2(Exception("HTTP error ${response.raw().code}"))
        }
    } catch (e: Exception) {
        Outcome.Failure2(e)
    }
}
