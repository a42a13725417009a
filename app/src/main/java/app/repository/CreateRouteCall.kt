/*
 * Sends a route request to the on-demand API to create a route, giving Success with the response
 * body or Failure holding any exception.
 */
package app.repository

import com.nordator.app.network.data.ondemand.request.RouteRequest
import outcome.Failure
import outcome.Success

internal class CreateRouteCall(
    private val repository: OnDemandRepository,
    private val request: RouteRequest,
) {
    suspend fun call() = try {
        val body = repository.api.createRoute(null, null, request)
        Success(body)
    } catch (throwable: Exception) {
        Failure(throwable)
    }
}
