package payment.spay

import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

/** Collects [flow] into a [RedirectEventHandler] for [redirectActivity] working in the given [mode]. */
suspend fun collectRedirectFlow(flow: Flow<Any?>, redirectActivity: RedirectActivity, mode: Int) {
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    flow.collect(RedirectEventHandler(redirectActivity, mode))
}
