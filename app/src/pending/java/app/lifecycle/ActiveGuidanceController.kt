/*
 * Derives the guidance state from two flags, whether any routes exist and whether the trip is
 * started, which the route and playback callbacks feed. Each callback stores its flag only when it
 * actually changes, then recomputes the state. Registered listeners are called only when the
 * recomputed state differs from the current one.
 */
package app.lifecycle

import app.directions.ActivityLauncher
import app.directions.RoutesResult
import app.state.GuidanceState
import app.util.SessionIds
import java.util.concurrent.CopyOnWriteArraySet

internal class ActiveGuidanceController : ActivityLauncher, PlaybackListener {
    /**
     * Starts as DefaultState.INSTANCE, and only updateGuidanceState writes it.
     */
    var state: GuidanceState = DefaultState.INSTANCE
        private set

    private var hasRoutes = false
    private var isTripStarted = false
    private val listeners: CopyOnWriteArraySet<EventCallback> =
        java.util.concurrent.CopyOnWriteArraySet()

    fun registerListener(listener: EventCallback) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: EventCallback) {
        listeners.remove(listener)
    }

    override fun onRoutesChanged(result: RoutesResult) {
        val hasRoutes = result.routes.isNotEmpty()
        // An unchanged flag returns early, so repeated route results with the same emptiness do
        // not recompute the state.
        if (this.hasRoutes == hasRoutes) {
            return
        }

        this.hasRoutes = hasRoutes
        updateGuidanceState()
    }

    private fun updateGuidanceState() {
        val newState = when {
            // A started trip picks ActiveGuidance when routes exist and FreeDrive otherwise, and
            // each pick takes a new id from SessionIds.
            hasRoutes && isTripStarted -> {
                ActiveGuidance(
                    sessionId = SessionIds.next(),
                )
            }

            isTripStarted -> {
                FreeDrive(
                    sessionId = SessionIds.next(),
                )
            }

            else -> {
                // Routes alone never leave the default. If routes arrive while stopped,
                // DefaultState.INSTANCE equals the current state and no listener fires.
                DefaultState.INSTANCE
            }
        }

        if (state != newState) {
            state = newState
            // CopyOnWriteArraySet iterates over a snapshot, so a listener may unregister itself
            // inside onEvent.
            listeners.forEach { it.onEvent(newState) }
        }
    }

    override fun onTripSessionStateChanged(tripSessionState: PlaybackState) {
        // The when has no else branch, so it must cover every PlaybackState value.
        val isTripStarted = when (tripSessionState) {
            PlaybackState.STARTED -> true
            PlaybackState.STOPPED -> false
        }

        if (this.isTripStarted == isTripStarted) {
            return
        }

        this.isTripStarted = isTripStarted
        updateGuidanceState()
    }
}
