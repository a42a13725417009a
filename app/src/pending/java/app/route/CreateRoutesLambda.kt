/*
 * Turns a suspending parse of route data into an Expected result instead of a thrown exception.
 * Each constructor value is copied into a local and passed, along with parser.flag and
 * RouteParsers.DEFAULT, to RouteParsingLambda. That call runs inside coroutineScope, so it
 * suspends until the parse and any child coroutines it starts have finished.
 */
package app.route

import app.logging.LogLevels
import app.logging.Logger
import app.navigation.RouteParsingLambda
import app.parser.RouteParsers
import app.routing.CardColors

import com.mapbox.bindgen.DataRef
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.LoggingLevel

import kotlinx.coroutines.coroutineScope

/**
 * Parses the route data with the default parser and wraps the outcome in an [Expected]:
 * the routes, or an error when none came back or parsing threw.
 */
internal class CreateRoutesLambda(
    private val dataRef: DataRef,
    private val url: String,
    private val options: CardColors,
    private val requestId: Long,
    private val parser: ScreenshotHost,
) {
    suspend operator fun invoke(): Expected<Throwable, List<*>> {
        return try {
            val requestId = requestId
            val isEnabled = parser.flag
            val dataRef = dataRef
            val factory = RouteParsers.DEFAULT
            val url = url
            val options = options

            Logger.log("NavigationRoute.createAsync is called", "NavigationRoute")
            val routes: List<*> = coroutineScope {
                RouteParsingLambda(requestId, isEnabled, dataRef, factory, url, options)()
            }

            // An empty list counts as a failure, so a value result always holds at least one
            // route.
            if (routes.isEmpty()) {
                ExpectedFactory.createError(
                    IllegalStateException("no routes returned, collection is empty")
                )
            } else {
                ExpectedFactory.createValue(routes)
            }
        } catch (exception: Throwable) {
            // The message is logged only when the logger's current level accepts ERROR, but the
            // error is returned either way.
            if (LogLevels.accepts(Logger.level(), LoggingLevel.ERROR)) {
                Logger.logError("Route parsing failed: ${exception.message}", null)
            }
            ExpectedFactory.createError(exception)
        }
    }
}
