package app.map2

import com.lormero.sdk.core.m
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation

class PolylineClickListener(
    val fragment: MapFragment2
) : OnPolylineAnnotationClickListener {
    /**
     * Any polyline tap recolors the lines and removes the user route. This matches mode 0 of
     * MapActionClickListener, but here the recolor runs before the deletion.
     */
    override fun onAnnotationClick(annotation: PolylineAnnotation): Boolean {
        fragment.updatePolylineColors()
        fragment.routeLineManager?.deleteAll()
        m.u(fragment.binding.chip, false)
        return true
    }
}
