/*
 * Routes each camera change event by the integer kind. Kind 0 treats target as a
 * CreateRouteViewModel and re-submits one polyline annotation when the current RegionUiState has
 * displayMode 1. Kind 1 passes target and event to MapController.d, and any other kind passes them
 * to ScaleBarPluginImpl.a. If target's real type does not match kind, the cast throws
 * ClassCastException.
 */
package app.generation.state

import com.mapbox.maps.MapController
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl
import model.RegionUiState

class CameraChangeRouter(val target: Any, val kind: Int) : OnCameraChangeListener {

    override fun onCameraChanged(eventData: CameraChangedEventData) {
        when (kind) {
            0 -> {
                val viewModel = target as CreateRouteViewModel
                val state = viewModel.mapState.value as RegionUiState
                // Re-apply the route polyline so it follows the camera
                if (state.displayMode == 1) {
                    val polylineManager = state.polylineManager
                    if (polylineManager != null) {
                        // Only the first annotation is updated; if the manager holds no
                        // annotations, firstOrNull yields null and nothing is updated.
                        val annotation = polylineManager.annotations.firstOrNull() as PolylineAnnotation?
                        if (annotation != null) {
                            polylineManager.update(annotation)
                        }
                    }
                }
            }
            1 -> MapController.d(target as MapController, eventData)
            else -> ScaleBarPluginImpl.a(target as ScaleBarPluginImpl, eventData)
        }
    }
}
