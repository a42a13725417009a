/*
 * Receives the ready GoogleMap and publishes it on the geoService of the shared ServiceLocator,
 * together with a weak reference to the view hosting it, creating the locator on first use. kind
 * tells how to read target: 0 as SupportMapFragment, 1 as MapView, anything else as MapFragment.
 */
package app.map

import app.setup.ServiceLocator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import java.lang.ref.WeakReference

class MapReadyCallback(val target: Any, val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            0 -> {
                // A target that does not match kind throws ClassCastException here.
                val fragment = target as SupportMapFragment
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator()
                }
                val locator = ServiceLocator.instance!!
                locator.geoService.map = map
                // fragment.view is null when the fragment has no view, and the reference then
                // holds null; the weak reference lets the view be collected.
                locator.geoService.viewRef = WeakReference(fragment.view)
            }
            1 -> {
                val mapView = target as MapView
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator()
                }
                val locator = ServiceLocator.instance!!
                locator.geoService.map = map
                locator.geoService.viewRef = WeakReference(mapView)
            }
            else -> {
                val fragment = target as MapFragment
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator()
                }
                val locator = ServiceLocator.instance!!
                locator.geoService.map = map
                locator.geoService.viewRef = WeakReference(fragment.view)
            }
        }
    }
}
