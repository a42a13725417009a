/*
 * Clears the user route when a route line is tapped: it refreshes polyline colours, deletes all
 * route lines, hides the chip and consumes the click.
 */
package app.map2

import app.event.coroutines.setVisible
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation

class PolylineClickListener(
    val fragment: MapFragment
) : OnPolylineAnnotationClickListener {
    override fun onAnnotationClick(annotation: PolylineAnnotation): Boolean {
        fragment.updatePolylineColors()
        fragment.routeLineManager?.deleteAll()
        setVisible(fragment.binding.chip, false)
        return true
    }
}
