/*
 * Shows a tour on a Mapbox map inside a fragment: it builds the MapView in code, draws a shaded
 * circle around each map point not yet passed, recolours route segments by progress and moves the
 * camera to match the current step. MapViewModel is the hub, and its quest, currentStep and
 * mapPointsLiveData streams drive redrawPoints, fitCameraToPoints, flyToEvent and
 * updatePolylineColors. redrawPoints, updatePolylineColors and updatePointAnnotations skip their
 * work until the matching lateinit annotation manager has been assigned. GPS provider state
 * reaches updateGpsStatus from a broadcast receiver, from onResume and from the permission result,
 * and it swaps the button icon and shows or hides a banner. onCreateView must run first because
 * the binding and LocationManager it sets are used by every later step, and onDestroyView tears
 * down the receiver, the location engine and MapboxNavigationApp.
 */
package app.map2

import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.adapter.DataSource
import app.bottomsheet2.MapAppsSheet
import location.MapAppsSheetListener
import app.databinding.FilterChipBinding
import app.event.coroutines.PlayerViewModel
import app.event.coroutines.checkPermission
import app.event.coroutines.findGroupOfEvents
import app.event.coroutines.setVisible
import app.ui.tour.MapViewModel
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.bindgen.Value
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileStore
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.navigation.base.route.NavigationRouterCallback as RouteCallback
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.nordator.app.R
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.newfeed.data.MapPoint
import com.nordator.app.presentation.newfeed.data.MapStepStatus
import java.util.ArrayList
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapFragment : Fragment() {

    /**
     * Created in onViewCreated, so it stays null until then; its callback asks for a GPS refresh
     * once either location permission is granted.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Inflated from fragment_map_subpage in onCreateView, with this fragment bound as the layout's
     * chipHolder variable.
     */
    lateinit var binding: FilterChipBinding

    val presenter: PlayerViewModel by inject()

    val viewModel: MapViewModel by viewModel()

    /**
     * updatePointAnnotations checks isInitialized before touching it.
     */
    lateinit var pointAnnotationManager: PointAnnotationManager

    /**
     * Holds the geofence circles; redrawPoints clears and refills it on each map-point change.
     */
    lateinit var polygonAnnotationManager: PolygonAnnotationManager

    var routeLineManager: PolylineAnnotationManager? = null

    /**
     * Each annotation is one route segment, and updatePolylineColors colours it by its position in
     * the annotations list.
     */
    lateinit var polylineAnnotationManager: PolylineAnnotationManager

    val zoomState = MutableStateFlow(0.0)

    lateinit var mapView: MapView
    /**
     * Assigned in onCreateView and queried for the GPS provider in updateGpsStatus.
     */
    lateinit var manager: LocationManager

    /**
     * Requests a walking route through the points in list order, with turn steps and a simplified
     * overview; the result arrives through the callback. If no MapboxNavigation instance is
     * current, it returns without calling the callback.
     */
    fun requestRoute(points: ArrayList<Point>, callback: RouteCallback) {
        val controller = MapboxNavigationApp.current() ?: return
        val options = RouteOptions.builder()
            .coordinates(points)
            .steps(true)
            .overview("simplified")
            .profile("walking")
            .build()

        controller.requestRoutes(options, callback)
    }

    var dataService: DataSource? = null
    /**
     * Kept so onDestroyView can unregister the same receiver that onViewCreated registered.
     */
    var providerChangeReceiver: ProviderChangeReceiver? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        binding = DataBindingUtil.inflate<FilterChipBinding>(
            LayoutInflater.from(context), R.layout.fragment_map_subpage, container, false
        ).apply {
            // Setting the lifecycle owner lets LiveData-bound expressions in the layout update
            // while the view is alive.
            lifecycleOwner = this@MapFragment
            chipHolder = this@MapFragment
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the provider receiver through the context it was registered with.
        providerChangeReceiver?.let { receiver ->
            receiver.context.unregisterReceiver(receiver.receiver)
        }
        // Stops location updates and releases the view model's hold on the map view before
        // navigation is disabled and detached from this fragment.
        viewModel.disableLocationEngine()
        viewModel.nukeLocationView()
        MapboxNavigationApp.disable()
        MapboxNavigationApp.detach(this)
    }

    override fun onResume() {
        super.onResume()
        // The user may have toggled GPS while the fragment was paused, so the indicator is
        // refreshed on every resume.
        updateGpsStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            val fineLocationGranted = map[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
            val coarseLocationGranted = map[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

            if (fineLocationGranted || coarseLocationGranted) {
                updateGpsStatus()
            }
        }

        // hasLocationPermission needs both permissions, so both are requested whenever either one
        // is missing.
        if (!hasLocationPermission()) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            permissionLauncher?.launch(permissions, null)
        }
        val context = requireContext()

        // Tile store and data path both live under externalCacheDir, and the same access token is
        // set on the tile store for the maps domain and on the resource options.
        val resourceOptions = ResourceOptions.Builder()
            .tileStore(TileStore.create(context.externalCacheDir?.absolutePath ?: "").apply { setOption("mapbox-access-token", TileDataDomain.MAPS, Value(context.getString(R.string.mapbox_access_token))) })
            .accessToken(context.getString(R.string.mapbox_access_token))
            .dataPath(context.externalCacheDir?.absolutePath)
            .build()

        // The map is created in code rather than inflated; it shows a pulsing user-location puck
        // and a scale bar in the bottom-start corner.
        mapView = MapView(context, MapInitOptions(context, resourceOptions)).apply {
            location.enabled = true
            location.pulsingEnabled = true

            scalebar.position = Gravity.BOTTOM or Gravity.START
        }

        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mapView.layoutParams = lp
        // The map must be in the hierarchy before the view model is initialised with it on the
        // next step.
        binding.contentLayout.addView(mapView)

        viewModel.initializeWithMapView(context, mapView)

        // A non-null step moves the camera to that step's geo group.
        viewModel.currentStep.observe(
            viewLifecycleOwner,
            Observer { data ->
                data?.let {
                    flyToEvent(data)
                }
            }
        )
        // A new quest changes the group list, so segment colours are recomputed.
        viewModel.quest.observe(
            viewLifecycleOwner,
            Observer {
                updatePolylineColors()
            }
        )
        // The loaded tour gets its annotation layers and stop markers; each step its sticker.
        viewModel.quest.observe(viewLifecycleOwner, StateObserver(this, 1)::invoke)
        viewModel.currentStep.observe(viewLifecycleOwner, StateObserver(this, 4)::invoke)
        // A new point list redraws the circles and then frames every point's coordinates.
        viewModel.mapPointsLiveData.observe(
            viewLifecycleOwner,
            Observer { data ->
                data?.let {
                    redrawPoints()
                    fitCameraToPoints(it.map { point -> point.point })
                }
            }
        )

        binding.chip.setOnClickListener(MapActionClickListener(this, 0))

        // The callback refreshes the GPS icon and banner whenever the location providers change.
        val receiver = ProviderChangeReceiver(requireContext()) { updateGpsStatus() }

        // Listens for both provider-change actions so a toggle is caught whichever one is
        // broadcast.
        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addAction(Intent.ACTION_PROVIDER_CHANGED)
        }
        ContextCompat.registerReceiver(requireContext(), receiver.receiver, intentFilter, 4)
        providerChangeReceiver = receiver
    }

    /**
     * Clears every circle before adding fresh ones, so no circle is duplicated; nothing happens
     * until the polygon manager has been assigned.
     */
    fun redrawPoints() {
        val points = viewModel.getMapPoints()
        if (::polygonAnnotationManager.isInitialized) {
            polygonAnnotationManager.deleteAll()
            points?.forEach { point -> addGeofenceArea(point) }
        }
    }

    fun addGeofenceArea(point :MapPoint) {
        // Passed points get no circle.
        if(point.status != MapStepStatus.PASSED) {
        val circleOptions = PolygonAnnotationOptions()
        // Создаем геометрию для кружка
        val radius = point.radius/6378137; //Приводим метры к разиусу земли
        val points = arrayListOf<Point>()
        // 45 vertices at bearings 0, 8, …, 352 degrees, plus a closing point at bearing 0, because
        // a GeoJSON ring must end where it starts.
        val angles = floor(45.0).toInt()

        // Latitude and longitude are converted to radians for destinationPoint.
        val phi = point.point.latitude() * PI / 180
        val lambda = point.point.longitude() * PI / 180
        for (i in 0 until angles) {
            val bearing = i * 8.0
            points.add(destinationPoint(lambda, phi, radius, bearing))
        }

        // Добавляем последнюю точку, чтобы закрыть круг
        points.add(destinationPoint(lambda, phi, radius, 0.0))

        // Создаем Polygon из списка точек
        val polygon = Polygon.fromOuterInner(LineString.fromLngLats(points))

        // The fill and the outline share one colour, so the circle shows no separate border.
        circleOptions.withGeometry(polygon)
            .withFillColor(ContextCompat.getColor(requireContext(),R.color.map_point_radius)) // Цвет заполнения круга

        // Устанавливаем цвет контура, чтобы был как цвет заполнения
        circleOptions.withFillOutlineColor(ContextCompat.getColor(requireContext(),R.color.map_point_radius))
        // Добавляем круг на карту
            polygonAnnotationManager.create(circleOptions)
    }
    }

    /**
     * Great-circle destination on a sphere: it starts at (phi, lambda) in radians, travels
     * angularDistance radians along a bearing given in degrees clockwise from north, and returns
     * longitude and latitude in degrees. With bearing 0 away from the poles, atan2 gets a zero
     * numerator, so longitude is unchanged and the latitude becomes phi plus the distance.
     */
    internal fun destinationPoint(lambda: Double, phi: Double, angularDistance: Float, bearing: Double): Point {
        val bearingRad = bearing * PI / 180

        val newPhi = asin(sin(phi) * cos(angularDistance) +
                cos(phi) * sin(angularDistance) * cos(bearingRad))

        val newLambda = lambda + atan2(sin(bearingRad) * sin(angularDistance) * cos(phi),
            cos(angularDistance) - sin(phi) * sin(newPhi))

        return Point.fromLngLat(newLambda * 180 / PI, newPhi * 180 / PI)
    }

    fun fitCameraToPoints(points: List<Point>) {
        // Padding in pixels is dp times density: at density 2.0 that is 220 top, 80 on each side
        // and 620 bottom, leaving room for the overlays.
        val northTopPadding = activity?.let { (110 * it.resources.displayMetrics.density).toInt() }?.toDouble() ?: 0.0
        val verticalPadding = activity?.let { (40 * it.resources.displayMetrics.density).toInt() }?.toDouble() ?: 0.0
        val southEastPadding = activity?.let { (310 * it.resources.displayMetrics.density).toInt() }?.toDouble() ?: 0.0
        val padding = EdgeInsets(northTopPadding,verticalPadding,southEastPadding,verticalPadding)
        val map = mapView.getMapboxMap()
        val camera = when {
            // An empty list leaves the camera where it is.
            points.isEmpty() -> return
            points.size > 1 -> {
                // For several points the SDK picks a centre and zoom that fit them all inside the
                // padding, with bearing and pitch 0.
                map.cameraForCoordinates(points, padding,0.0,0.0 )
            }

            else -> {
                // Если только одна точка, то используем фиксированный зум 17.0
                CameraOptions.Builder()
                    .center(points.first())
                    .padding(padding)
                    .zoom(17.0)
                    .build()
            }
        }
        mapView.getMapboxMap().flyTo(camera)
    }

    /**
     * Finds the geo group holding the event by id, then flies to zoom 14 over the first event in
     * that group with a geo trigger. Nothing moves if no group or coordinate is found.
     */
    fun flyToEvent(eventsWithContent: EventsWithContent) {
        val quest = viewModel.quest.value
        val group = quest?.quest?.groupedEventByGeo?.find { group ->
            group.events.any { it.id == eventsWithContent.event.id }
        }
        val geo = group?.events?.firstOrNull { it.trigger?.geo != null }?.trigger?.geo
        if (geo?.lon != null && geo.lat != null) {
            val camera = CameraOptions.Builder()
                .center(Point.fromLngLat(geo.lon, geo.lat))
                .zoom(14.0)
                .build()
            mapView.getMapboxMap().flyTo(camera)
        }
    }

    /**
     * Показывает диалог для управления настройками геолокации.
     */
    fun showLocationSettingsDialog(
        autoShow: Boolean = false,
        centerOnBounds: Boolean = false
    ) {
        // The current step goes to the sheet's listener, and the coordinates go into its
        // arguments.
        val data = viewModel.currentStep.value
        val quest = viewModel.quest.value
        val geo =
            quest
                ?.quest
                ?.groupedEventByGeo
                ?.findGroupOfEvents(viewModel.currentStep.value)
                ?.events
                ?.find { it.trigger?.geo != null }
                ?.trigger
                ?.geo
        // Without a geo trigger, both coordinates fall back to 0.0.
        val point = Point.fromLngLat(geo?.lon ?: 0.0, geo?.lat ?: 0.0)
        val lat = point.latitude()
        val lng = point.longitude()
        val sheet =
            MapAppsSheet().apply {
                listener = MapAppsSheetListener(6, this@MapFragment, data, autoShow)
                arguments =
                    Bundle().apply {
                        putDouble("lat", lat)
                        putDouble("lon", lng)
                        // The centerOnBounds parameter reaches the sheet under the
                        // fromCurrentLocation key.
                        putBoolean("fromCurrentLocation", centerOnBounds)
                    }
            }
        sheet.show(childFragmentManager, "LocationSettingsDialogFragment")
    }

    fun updateGpsStatus() {
        val gpsIcon =
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) R.drawable.ic_gps_on else R.drawable.ic_gps_off

        binding.editButton.setImageResource(gpsIcon)

        val view = binding.labelView
        // The slide-down animation plays on each call that finds GPS off, including repeat calls
        // from onResume and the receiver.
        val gpsDisabled = if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down_top)
            binding.labelView.startAnimation(animation)
            true
        } else {
            false
        }
        setVisible(view, gpsDisabled)
    }

    /**
     * A segment is greyed when its index is below the current group's index minus one. Example:
     * with the current group at index 3, segments 0 and 1 turn neutral_300 and the rest
     * city_title_text. If the group is not found, indexOf gives -1, so no segment is greyed.
     */
    fun updatePolylineColors() {
        if (::polylineAnnotationManager.isInitialized) {
            // The current group is looked up again for each annotation; the result is the same
            // each time within one pass.
            polylineAnnotationManager.annotations.forEachIndexed { lineIndex, annotation ->
            val groupedEvents = viewModel.quest
                    .value
                    ?.quest
                    ?.groupedEventByGeo
                    ?.findGroupOfEvents(viewModel.currentStep.value)

                polylineAnnotationManager.let { manager ->
                    val groups = viewModel.quest
                        .value
                        ?.quest
                        ?.groupedEventByGeo
                    annotation.lineColorInt = requireContext().getColor(
                        if (lineIndex < (groups?.indexOf(groupedEvents) ?: 0) - 1) R.color.neutral_300 else R.color.city_title_text
                    )
                    manager.update(annotation)
                }
            }
        }
    }

    /**
     * Adds whole zoom levels to the current camera zoom, for example 15.3 + 1 = 16.3, and animates
     * to it. Negative values zoom out.
     */
    fun zoomBy(zoom: Int) {
        val camera = CameraOptions.Builder()
            .zoom(mapView.getMapboxMap().cameraState.zoom + zoom)
            .build()
        mapView.getMapboxMap().flyTo(camera)
    }

    /**
     * Обновляет иконки маркеров на карте по текущим точкам.
     */
    fun updatePointAnnotations() {
        if (::pointAnnotationManager.isInitialized) {
            // Icons are matched to points by exact coordinate equality.
            pointAnnotationManager.annotations.forEach { annotation ->
                viewModel.getMapPoints()?.firstOrNull { it.point == annotation.point }
                    ?.let { point ->
                        annotation.iconImageBitmap = point.generateMarkerBitmap(requireContext())
                    }
                // Every annotation is pushed back to the manager, including ones that matched no
                // point.
                pointAnnotationManager.update(annotation)
            }
        }
    }

    /**
     * Both fine and coarse location must be granted, each check returning 0.
     */
    fun hasLocationPermission(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .all { permission -> checkPermission(permission) == 0 }

    /**
     * Устанавливает нижние отступы для кнопок и иконки.
     */
    fun setBottomMargins(margin: Float) {
        // Example: with margin 100f and density 2.0, the edit button gets 100 + 124 = 224 px, and
        // the share button and photo view get 100 + 32 = 132 px.
        val newMargin = margin.toInt()
        val editButtonMargin = newMargin + (activity?.let { (62 * it.resources.displayMetrics.density).toInt() } ?: 0)
        val shareButtonMargin = newMargin + (activity?.let { (16 * it.resources.displayMetrics.density).toInt() } ?: 0)

        (binding.editButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = editButtonMargin
            // Assigning the layout params back makes the view request a new layout with the
            // changed margin.
            binding.editButton.layoutParams = this
        }
        (binding.shareButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = shareButtonMargin
            binding.shareButton.layoutParams = this
        }
        (binding.photoView.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = shareButtonMargin
            binding.photoView.layoutParams = this
        }
    }
}
