/*
 * Runs the repository's tour sync and passes its Result through unchanged.
 */
package app.repository

import kotlin.Result

class StateMachineContinuation(
    private val repository: TourRepository,
) {
    suspend operator fun invoke(): Result<Unit> {
        val result = repository.syncTours()
        return result
    }
}
