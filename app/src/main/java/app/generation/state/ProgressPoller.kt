/*
 * Polls generation progress. Each round awaits a preview fetch, stores the percentage in the
 * shared reference and publishes it as a fraction, then waits ten seconds before the next round.
 */
package app.generation.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class ProgressPoller(
    private val intRef: Ref.ObjectRef<Int?>,
    private val owner: CreateRouteViewModel,
) {

    suspend fun poll() {
        // Null counts as 0 here, but a null result inside the loop ends polling. A fetched 100 is
        // still published as 1.0 before the loop stops, and 45 becomes 0.45.
        if ((intRef.element as? Int ?: 0) >= 100) return
        intRef.element =
            owner.viewModelScope.async { RoutePreviewFetcher(owner).fetchPreview() }
                .await()

        while (true) {
            if (intRef.element == null) return
            owner.progressState.value = owner.progressState.value.copy(
                generationProgress = (intRef.element as? Int ?: 0) / 100f,
            )
            delay(10_000)
            if ((intRef.element as? Int ?: 0) >= 100) return
            intRef.element =
                owner.viewModelScope.async { RoutePreviewFetcher(owner).fetchPreview() }
                    .await()
        }
    }
}
