package app.generation.params

import Y.v2_2

/**
 * Runs one suspending call on the repository inside the launch in TourLaunchAction.
 */
class LoadLanguagesCoroutine(
    private val repository: v2_2,
) {
    suspend fun run() {
        repository.c()
    }
}
