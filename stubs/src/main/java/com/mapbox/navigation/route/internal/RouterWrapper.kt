// Stand-in for the Mapbox Navigation SDK's RouterWrapper (com.mapbox.navigation.route.internal, not
// served here): the router the SDK wraps around the native one, with its coroutine controller. A
// route refresh response is handed back as it came: no native parser is here.
package com.mapbox.navigation.route.internal

import com.mapbox.navigator.RouteRefreshOptions
import com.mapbox.navigator.RouterInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/** Runs the router's background work and cancels it on request. */
class ThreadController {
    private val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.IO)

    /** Cancels all running background work. */
    fun a() = job.cancelChildren()
}

class RouterWrapper(
    val accessToken: String,
    val router: RouterInterface,
    val threadController: ThreadController,
) {
    companion object {
        /** Handles the text of a route refresh response for a route; it is handed back unparsed. */
        @JvmStatic
        fun d(
            wrapper: RouterWrapper,
            route: Any?,
            options: RouteRefreshOptions,
            callback: Any?,
            requestId: Long,
            request: Any?,
            response: String,
        ): Any = response
    }
}
