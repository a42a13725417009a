package payment.spay

import android.location.Location
import android.view.View
import com.mapbox.geojson.Point
import com.nordator.app.db.data.relations.EventsWithContent
import app.map2.MapFragment
import app.bottomsheet2.MapAppsSheet

/**
 * One listener class serves many screens: kind picks the branch, and target must be the exact type
 * that branch casts to, or onClick throws ClassCastException. Any kind above 20 falls to the
 * MapAppsSheet branch.
 * Its other cases (0 to 20: the pay SDK's screens and views, the player's, the store's and the tour
 * code's) stand unchanged in ClickDispatcherPending (app/src/pending, README).
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                val sheet = target as MapAppsSheet
                val listener = sheet.listener
                // Missing arguments give 0.0, so the point falls back to longitude 0, latitude 0.
                val lon = sheet.arguments?.getDouble("lon") ?: 0.0
                val lat = sheet.arguments?.getDouble("lat") ?: 0.0
                val point = Point.fromLngLat(lon, lat)
                // The sheet is dismissed whether or not the listener is enabled; only the map
                // update is skipped.
                if (listener.enabled) {
                    val mapFragment = listener.mapFragment as MapFragment
                    val userLocation = mapFragment.viewModel.locationState
                    // With no known user location the first point becomes (0.0, 0.0), so the zoom
                    // spans from there to the sheet's point.
                    val points = arrayOf(Point.fromLngLat((userLocation.value as Location?)?.longitude ?: 0.0, (userLocation.value as Location?)?.latitude ?: 0.0), point)
                    mapFragment.fitCameraToPoints(listOf(*points))
                    // Matching uses Point equality on the exact coordinates built from the
                    // arguments.
                    val annotation = mapFragment.pointAnnotationManager.annotations.firstOrNull { it.point == point }
                    annotation?.isSelected = false
                    mapFragment.updatePointAnnotations()
                    val selectedContent = listener.selectedContent
                    mapFragment.viewModel.updateUserLocation(selectedContent?.event)
                    val currentStep = mapFragment.viewModel.currentStep
                    val questWithEvents = mapFragment.viewModel.quest.value
                    var eventWithContent: EventsWithContent? = null
                    val list = questWithEvents?.list
                    if (list != null) {
                        // With no selected content nothing can match, so eventWithContent stays
                        // null and the current step is set to null.
                        for (content in list) {
                            if (selectedContent == null) {
                                continue
                            }
                            val event = selectedContent.event
                            if (event != null && content.event.id == event.id) {
                                eventWithContent = content
                                break
                            }
                        }
                    }
                    currentStep.value = eventWithContent
                }
                sheet.dismiss()
            }
        }
    }
}
