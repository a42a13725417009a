package app.generation.params

import Y.v2_2

/**
 * Makes the same repository call as the language loader; only its caller tells them apart.
 */
class LoadVoicesCoroutine(
    private val repository: v2_2,
) {
    suspend fun run() {
        repository.c()
    }
}
