/*
 * Location consumer that acts on a location update. It flies the camera to the point at zoom 14
 * with bearing and pitch reset to 0. It then unregisters itself from the map's location provider
 * and stores the point as mapState.userLocation. Bearing and animator callbacks are ignored.
 */
package app.generation.state

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.location

class UserLocationConsumer(private val viewModel: OnDemandMapViewModel) : LocationConsumer {

    override fun onBearingUpdated(vararg bearing: Double, options: (ValueAnimator.() -> Unit)?) {

    }

    override fun onLocationUpdated(vararg location: Point, options: (ValueAnimator.() -> Unit)?) {
        val point = location.first()

        viewModel.mapState.value.mapView?.getMapboxMap()?.flyTo(
            CameraOptions.Builder()
                .center(point).zoom(14.0)
                .bearing(0.0).pitch(0.0).build()
        )

        // pendingCamera and the zoom in mapState are set only when no camera is pending yet, so an
        // existing pending camera is kept.
        if (viewModel.pendingCamera == null) {

            viewModel.pendingCamera = Pair(14.0, point)

            viewModel.mapState.value =
                viewModel.mapState.value.copy(zoom = 14.0)
        }

        viewModel.mapState.value.mapView?.let {
            it.location?.getLocationProvider()?.unRegisterLocationConsumer(this)
        }

        viewModel.mapState.value = viewModel.mapState.value.copy(userLocation = point)
    }

    override fun onPuckBearingAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) {

    }

    override fun onPuckLocationAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) {

    }
}
