/*
 * Converts each map tap to a PlacePoint and sends it to onPointAdded when kind is 0, otherwise to
 * onMapTapped.
 */
package app.generation.state

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.nordator.domain.dto.base.PlacePoint

class MapClickRouter(val viewModel: CreateRouteViewModel, val kind: Int) : OnMapClickListener {

    override fun onMapClick(point: Point): Boolean {
        when (kind) {
            0 -> viewModel.onPointAdded(PlacePoint(point.latitude(), point.longitude()))
            else -> viewModel.onMapTapped(PlacePoint(point.latitude(), point.longitude()))
        }
        // False marks the click as not consumed.
        return false
    }
}
