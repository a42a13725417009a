/*
 * Reacts to map screen state changes, using the kind number fixed at construction to pick one of
 * five handlers: kind 0 refreshes markers and lines for a new step, kind 1 loads the style and
 * builds the annotation managers for a quest, kind 2 handles a location update, kind 3 draws a
 * directions route, and any other kind fills the sticker preview. Every handler works on the same
 * MapFragment and its view model, presenter and binding. Kind 1 assigns the annotation managers
 * that kind 3 draws through, and it registers kind 0 observers itself.
 */
package app.map2

import com.nordator.app.R
import app.event.coroutines.createPointAnnotation
import app.feed.ui.MapPagerFragment
import app.event.coroutines.PlaybackState
import utils.dpToPx
import app.event.coroutines.observeWithLifecycle
import app.event.coroutines.setVisible
import app.geo.distanceBetween
import app.route.CacheableItem
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.nordator.app.db.data.LocationUpdate
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.db.data.relations.getEventById
import app.ui.tour.fetchTour
import kotlinx.coroutines.launch

/**
 * Implements a one-argument function type, so an instance can be passed wherever such a callback
 * is taken, as the kind 1 handler does with currentStep. Each kind casts its argument with as, so
 * a value of another type throws, and kind 3 also throws on null.
 */
class StateObserver(private val fragment: MapFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val g = fragment
        when (kind) {
            // Points and line colours are refreshed before the camera moves, and the camera moves
            // only when a step is given. The passed-flag observers call this handler with null to
            // redraw without flying.
            0 -> {
                g.updatePointAnnotations()
                g.redrawPoints()
                g.updatePolylineColors()
                val p0 = p1 as EventsWithContent?
                if (p0 != null) {
                    g.flyToEvent(p0)
                }
            }
            1 -> {
                val p0 = p1 as QuestWithEvents?
                if (p0 != null) {
                    val mapboxMap = g.mapView.mapboxMap
                    // Markers are added in the load callback so that they land on the loaded
                    // style, one per map point from the view model, each drawn with the point's
                    // own bitmap.
                    mapboxMap.loadStyle(
                        StyleExtensionImpl.Builder("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41").build(),
                    ) {
                        // The style is in: each stop with a place gets its marker, whose tap selects it.
                        g.viewModel.getMapPoints()?.forEach { point ->
                            g.pointAnnotationManager.create(createPointAnnotation(point.point, point.generateMarkerBitmap(g.requireContext())))
                        }
                        g.pointAnnotationManager.addClickListener(MarkerClickListener(g))
                        g.redrawPoints()
                    }
                    val annotationApi = g.mapView.annotations
                    // Points get their own named layer so the other managers can stack below it.
                    g.pointAnnotationManager = annotationApi.createPointAnnotationManager(
                        AnnotationConfig(
                            layerId = "pointLayer"
                        )
                    ).apply {
                        deleteAll()
                    }
                    // The polygon manager and both line managers sit below pointLayer, so markers
                    // are drawn above areas and routes.
                    g.polygonAnnotationManager = annotationApi.createPolygonAnnotationManager(
                        AnnotationConfig(
                            belowLayerId = "pointLayer"
                        )
                    ).apply {
                        deleteAll()
                    }
                    g.polylineAnnotationManager = annotationApi.createPolylineAnnotationManager(
                        AnnotationConfig(
                            belowLayerId = "pointLayer", layerId = "line-layer", sourceId = "line-source"
                        )
                    ).apply {
                        // Dash and gap are the same length, both the value of dpToPx(1f), and
                        // round caps turn them into dots.
                        lineDasharray =
                            listOf(g.requireContext().dpToPx(1f).toDouble(), g.requireContext().dpToPx(1f).toDouble())
                        lineCap = LineCap.ROUND
                    }
                    // A second line manager on its own layer and source keeps these lines apart
                    // from line-layer, so each set can be restyled or cleared on its own.
                    g.routeLineManager = annotationApi.createPolylineAnnotationManager(
                        AnnotationConfig(
                            belowLayerId = "pointLayer", layerId = "user_line_id", sourceId = "user_line_source"
                        )
                    ).apply {
                        lineDasharray =
                            listOf(g.requireContext().dpToPx(1f).toDouble(), g.requireContext().dpToPx(1f).toDouble())
                        lineCap = LineCap.ROUND
                    }
                    // These observers are bound to the view lifecycle, so they stop when the view
                    // is destroyed. A change to any stop's passed flag triggers a kind 0 refresh
                    // with null, which redraws without moving the camera.
                    g.viewModel.currentStep.observe(g.viewLifecycleOwner, StateObserver(g, 0)::invoke)
                    p0.list.forEach { event ->
                        event.event.passedObservable.observeWithLifecycle(
                            g.viewLifecycleOwner
                        ) { StateObserver(g, 0)(null) }
                    }
                }
            }
            2 -> {
                val p0 = p1 as LocationUpdate?
                g.viewModel.run {
                    val currentEvent = quest.value?.getEventById(p0?.event ?: "")
                    val nextEvent = quest.value?.list?.find { it.event.order == currentEvent?.order?.plus(1) }
                    // A missing radius falls back to 0, and no non-negative distance is below 0,
                    // so an event without a geo radius cannot trigger here.
                    val distanceToCurrentEvent = p0?.distance ?: 0f
                    val radiusToCurrentEvent = currentEvent?.trigger?.geo?.radius ?: 0
                    val isPlaying = g.presenter.playbackState.value == PlaybackState.PLAYING
                    val currentEventPlayed = currentEvent?.passedObservable?.get() ?: false
                    // Triggers only inside the radius, while nothing is playing, for an event not
                    // yet passed and not on the first update. For example, a distance of 30 with a
                    // radius of 50 triggers, and 60 does not.
                    if (distanceToCurrentEvent < radiusToCurrentEvent && !isPlaying && !currentEventPlayed && !firstLoad) {
                        if (g.presenter.playbackState.value != PlaybackState.PLAYING) {
                            // Audio starts only for events that have audio, but events without
                            // audio are still marked passed below.
                            if (currentEvent?.data?.audio.isNullOrEmpty().not()) {
                                g.presenter.wasPlaying = true
                                g.presenter.playItemById(currentEvent?.eventId ?: "", true)
                            }
                        }
                        // Marking the event passed stops later updates from triggering it again.
                        currentEvent?.passedObservable?.set(true)
                        viewModelScope.launch {
                            fetchTour(currentEvent?.id.toString())
                        }
                        g.updatePolylineColors()
                    } else {
                        // Any update that does not trigger clears firstLoad, so the first update
                        // after loading never starts audio, even inside a radius.
                        firstLoad = false
                    }
                    quest.value
                        ?.list
                        ?.forEach {
                            // Every event's immediate-play flag is recomputed from the current
                            // location in metres. A missing location or a missing trigger position
                            // falls back to coordinates 0,0.
                            val distance = distanceBetween(
                                Point.fromLngLat(locationState.value?.longitude ?: 0.0, locationState.value?.latitude ?: 0.0),
                                Point.fromLngLat(it.event.trigger?.geo?.lon ?: 0.0, it.event.trigger?.geo?.lat ?: 0.0),
                                "metres"
                            )
                            // True only with a geo trigger and a distance under its radius: 80
                            // metres with radius 100 gives true, and 120 gives false.
                            it.event.canPlayImmediately = it.event.trigger?.geo != null && distance < (it.event.trigger?.geo?.radius ?: 0)
                        }
                }
            }
            3 -> {
                val p0 = p1 as CacheableItem
                g.run {
                    p0.directionsRoute.run {
                        routeIndex()
                        // Decodes the route's encoded polyline at six-digit precision and adds it
                        // to the quest line manager as one line.
                        val featureCollection1 = LineString.fromPolyline(geometry() ?: "", Constants.PRECISION_6)
                        val featureCollection2 = PolylineAnnotationOptions()
                            .withGeometry(featureCollection1)
                        // Width, dash and gap all use dpToPx(1f), matching the dotted style set in
                        // kind 1.
                        featureCollection2.lineWidth = requireContext().dpToPx(1f).toDouble()
                        val manager = polylineAnnotationManager
                        manager.lineDasharray =
                            listOf(
                                requireContext().dpToPx(1f).toDouble(), requireContext().dpToPx(1f).toDouble()
                            )
                        manager.lineCap = LineCap.ROUND
                        manager.create(featureCollection2)
                        manager.addClickListener(PolylineClickListener(g))
                        // Colours are reapplied after create so that the new line is included.
                        g.updatePolylineColors()
                    }
                }
            }
            else -> {
                // Builds the sticker preview from the step's sticker urls and direction texts.
                val p0 = p1 as EventsWithContent?
                val imagesList = p0?.stickers?.mapNotNull { it.url }
                val tips = p0?.directions?.mapNotNull { it.text }
                // Padding is 8 dp with images and 16 dp without, converted to pixels by screen
                // density. At density 2.5 that gives 20 or 40 px, and without an activity it is 0.
                val paddingInt = if (imagesList.isNullOrEmpty().not()) {
                    (g.activity?.resources?.displayMetrics?.density?.times(8))?.toInt() ?: 0
                } else {
                    (g.activity?.resources?.displayMetrics?.density?.times(16))?.toInt() ?: 0
                }

                g.binding.photoView.setPadding(paddingInt, paddingInt, paddingInt, paddingInt)

                // Uses the application context and the first sticker url. The placeholder drawable
                // is set for both loading and error.
                Glide.with(g.requireContext().applicationContext)
                    .load(imagesList?.firstOrNull())
                    .placeholder(R.drawable.mapview_placeholder)
                    .error(R.drawable.mapview_placeholder)
                    .into(g.binding.photoView)

                // The icon shows only when there are images.
                setVisible(g.binding.iconView, imagesList.isNullOrEmpty()
                    .not())

                // The sticker opens the map pager's tips page.
                g.binding.photoView.setOnClickListener { (g.dataService?.fragment as? MapPagerFragment)?.binding?.pager?.currentItem = 1 }
                // The photo stays visible when there are tips but no images, so its tap still
                // leads to the tips page.
                setVisible(g.binding.photoView, imagesList.isNullOrEmpty()
                    .not() || tips.isNullOrEmpty().not())
            }
        }
    }
}
