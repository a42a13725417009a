/*
 * Holds the tour map's state: the quest and current step arrive as LiveData, and getMapPoints
 * turns each event with a geo trigger into a labelled map point with a status. Location fixes from
 * the MapView's provider pass through a private consumer into locationState between
 * initializeWithMapView and disableLocationEngine. routeSegments and roundCoordinate are shared
 * with RouteMatcher, which compares rounded coordinates.
 */
package app.ui.tour

import androidx.databinding.ObservableField
import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.coroutines.findGroupOfEvents
import app.repository.TourRepository
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.location
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.presentation.newfeed.data.MapPoint
import com.nordator.app.presentation.newfeed.data.MapStepStatus
import java.math.BigDecimal
import java.math.RoundingMode

class MapViewModel(
    internal val repository: TourRepository,
    val currentStep: MutableLiveData<EventsWithContent?>,
    val quest: MutableLiveData<QuestWithEvents?>,
    isSwitched: MutableLiveData<Boolean>,
    val isOnStickers: MutableLiveData<Boolean>,
) : ViewModel() {
    /**
     * Set only by updateUserLocation, to the current event's trigger position rather than to a
     * real fix.
     */
    private var lastLocation: Location? = null
    val pointsLiveData = ObservableField<ArrayList<Point>?>()
    val mapPointsLiveData = MutableLiveData<ArrayList<MapPoint>?>()
    val groupsLiveData = MutableLiveData(false)
    /**
     * Each entry is read by RouteMatcher as a segment, with index 0 as its start and index 1 as
     * its end.
     */
    internal val routeSegments = arrayListOf<List<Point>>()
    var firstLoad = true
    /** The user's last fix from the map's location provider (MapControlsBinding's locate button reads it). */
    val locationState = MutableLiveData<Location?>()
    private var mapView: MapView? = null
    private val locationConsumer = object : LocationConsumer {
        override fun onLocationUpdated(vararg location: Point, options: (android.animation.ValueAnimator.() -> Unit)?) {
            // Only the last point of a batched update is kept, and its longitude and latitude are
            // copied into a new Location.
            location.lastOrNull()?.let { locationState.value = Location("").apply { longitude = it.longitude(); latitude = it.latitude() } }
        }
        override fun onBearingUpdated(vararg bearing: Double, options: (android.animation.ValueAnimator.() -> Unit)?) {}
        override fun onPuckLocationAnimatorDefaultOptionsUpdated(options: android.animation.ValueAnimator.() -> Unit) {}
        override fun onPuckBearingAnimatorDefaultOptionsUpdated(options: android.animation.ValueAnimator.() -> Unit) {}
    }

    /** MapFragment's map: its location component's fixes become [locationState]. */
    fun initializeWithMapView(context: Context, mapView: MapView) {
        this.mapView = mapView
        // With no provider the safe call skips registration, so no fixes arrive.
        mapView.location.getLocationProvider()?.registerLocationConsumer(locationConsumer)
    }

    fun disableLocationEngine() {
        // Unregisters the same consumer object, so it only has an effect after
        // initializeWithMapView; the map reference is kept until nukeLocationView.
        mapView?.location?.getLocationProvider()?.unRegisterLocationConsumer(locationConsumer)
    }

    fun nukeLocationView() {
        mapView = null
    }

    fun getMapPoints(): List<MapPoint>? {
        // Resolves to the current step's event: when it equals the first unpassed triggered event,
        // that equal value is returned instead.
        val currentEvent =
            if (currentStep.value?.event == getCurrentEvent()) getCurrentEvent() else currentStep.value?.event
        // The geo group holding that event decides which points are CURRENT.
        val currentGroup = quest.value?.quest?.groupedEventByGeo?.find { group ->
            group.events.contains(currentEvent)
        }
        updateUserLocation(currentEvent)
        return getEventsWithTriggers()?.map { eventsWithContent ->
            val group = quest.value?.quest?.groupedEventByGeo?.findGroupOfEvents(eventsWithContent)
            MapPoint(
                point = Point.fromLngLat(
                    eventsWithContent.event.trigger?.geo?.lon ?: 0.0,
                    eventsWithContent.event.trigger?.geo?.lat ?: 0.0,
                ),
                label = group?.getLabel().orEmpty(),
                radius = eventsWithContent.event.trigger?.geo?.radius?.toFloat() ?: 0.0f,
                status = when {
                    // CURRENT is checked before PASSED, so an event in the current group stays
                    // CURRENT even when its group is passed.
                    currentGroup?.events?.contains(eventsWithContent.event) == true -> MapStepStatus.CURRENT
                    group?.isGroupPassed() == true -> MapStepStatus.PASSED
                    else -> MapStepStatus.NEXT
                }
            )
        }
    }

    /**
     * First event with a geo trigger whose passed flag is not true; a null flag counts as
     * unpassed.
     */
    private fun getCurrentEvent() = getEventsWithTriggers()
        ?.firstOrNull { eventWithContent ->
            eventWithContent.event.passedObservable.get() != true
        }?.event

    /**
     * Null when there is no quest or list; events without a geo trigger are dropped.
     */
    private fun getEventsWithTriggers() = quest.value
        ?.list
        ?.filter { eventWithContent -> eventWithContent.event.trigger?.geo != null }

    fun updateUserLocation(event: Event?) {
        lastLocation = Location("").apply {
            longitude = event?.trigger?.geo?.lon ?: 0.0
            latitude = event?.trigger?.geo?.lat ?: 0.0
            extras = Bundle().apply {
                // With no event this stores the text null, because Kotlin's toString on a null
                // value gives that.
                putString("id", event?.id.toString())
            }
        }
    }

    /**
     * BigDecimal equality depends on scale, so both sides of the route comparison use scale 7; for
     * example, 24.123456789 becomes 24.1234568.
     */
    internal fun roundCoordinate(coordinate: Double) =
        BigDecimal(coordinate).setScale(7, RoundingMode.HALF_UP)

}
