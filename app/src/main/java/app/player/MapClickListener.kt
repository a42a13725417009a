package app.player

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import app.di2.AnalyticsTracker
import app.map2.MapFragment

internal class MapClickListener(
    private val kind: Int,
    private val target: Any,
) : OnMapClickListener {
    /**
     * Kind 0 needs a Context and only logs, returning false so the click passes on. Any other kind
     * needs a MapFragment, clears every selection and consumes the click.
     */
    override fun onMapClick(point: Point): Boolean = when (kind) {
        0 -> {
            AnalyticsTracker.logEvent(target as Context, "route_details_map_click", null)
            false
        }
        else -> {
            val frag = target as MapFragment
            frag.pointAnnotationManager.annotations.forEach { it.isSelected = false }
            frag.updatePointAnnotations()
            true
        }
    }
}
