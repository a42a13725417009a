/*
 * Carries a routes list and a mode, serving both as a listener event and as a transformer. As an
 * event, mode 1 hands the routes to a PlayerListener; any other mode only casts the listener to
 * AnalyticsListener. As a transformer, it pairs the stored routes, as real routes, with the given
 * list as virtual routes in a new BookingService.
 */
package app.lifecycle

import app.analytics.AnalyticsListener
import app.analytics.EventTime
import app.listeners.ListenerEvent
import app.player.PlayerListener
import com.mapbox.bindgen.Expected

class RoutesCallback(
    val routes: List<Any?>,
    val mode: Int
) : Expected.Transformer<List<*>, Any>, ListenerEvent<Any?> {

    /**
     * eventTime is not kept; this constructor only fixes the mode at 2.
     */
    constructor(eventTime: EventTime, routes: List<Any?>) : this(routes, 2)

    override fun invoke(other: Any?) {
        when (mode) {
            1 -> {
                (other as PlayerListener).onRoutesReady(routes)
            }
            else -> {
                other as AnalyticsListener
            }
        }
    }

    override fun invoke(initialRoutes: List<*>): Any {
        return BookingService(realRoutes = routes, virtualRoutes = initialRoutes)
    }
}
