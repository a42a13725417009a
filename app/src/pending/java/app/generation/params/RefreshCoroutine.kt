package app.generation.params

import app.refresh.ItemRefreshSource

/**
 * Suspending wrapper whose only work is one refresh of the repository.
 */
internal class RefreshCoroutine(private val repository: ItemRefreshSource) {
    suspend operator fun invoke() {
        repository.refresh()
    }
}
