package app.route

import com.mapbox.api.directions.v5.models.DirectionsRoute

/** A route the map draws (StateObserver's case 3): the directions' route of a requested walk. */
class CacheableItem(val directionsRoute: DirectionsRoute)
