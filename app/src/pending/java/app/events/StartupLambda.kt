package app.events

import appstate.AppState
import kotlinx.coroutines.CoroutineScope

class StartupLambda(private val owner: AppState) {
    /**
     * Neither the owner nor the scope is used; the only effect is forcing AnalyticsHolder to
     * initialize once.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        AnalyticsHolder // Touching the object runs its initialization
    }
}
