package app.generation.state

import com.mapbox.geojson.Point
import com.mapbox.maps.MapController
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import app.integrations.AppServices
import app.integrations.PlacesTextSearcher
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import kotlinx.coroutines.runBlocking
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.domain.dto.base.PlacePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The region map's drag, camera and location listeners, its snapshot and the place search (nothing in the build attaches them: the region step
 * has no map view), called as the map calls them, on the steps' view model from Koin.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegionMapListenersTest {
    private lateinit var app: NordaTorApplication
    private lateinit var viewModel: OnDemandMapViewModel

    @Before
    fun setUp() {
        grantManifestPermissions()
        BackendServer.startForApp()
        app = RuntimeEnvironment.getApplication() as NordaTorApplication
        viewModel = app.getKoin().get<OnDemandMapViewModel>()
    }

    @Test
    fun draggedMarkerMovesTheNearestMarkedPoint() {
        viewModel.onMapTapped(PlacePoint(59.437, 24.7455))
        viewModel.onPointAdded(PlacePoint(59.44, 24.75))
        MarkerDragListener(viewModel).onAnnotationDrag(PointAnnotation(0, Point.fromLngLat(24.7458, 59.4372)))
        val state = viewModel.mapState.value
        assertEquals(listOf(PlacePoint(59.4372, 24.7458), PlacePoint(59.44, 24.75)), state.markers)
        assertEquals(PlacePoint(59.4372, 24.7458), state.point)
    }

    @Test
    fun cameraChangeRedrawsTheRouteLineThroughTheController() {
        val mapView = MapView(app)
        val lines = PolylineAnnotationManager(mapView, null)
        lines.create(PolylineAnnotationOptions().withPoints(listOf(Point.fromLngLat(24.74, 59.43), Point.fromLngLat(24.75, 59.44))))
        val controller = MapController().apply { addCameraPlugin(CameraChangeRouter(viewModel, 0)) }
        val event = CameraChangedEventData(0L, null)

        viewModel.mapState.value = viewModel.mapState.value.copy(mapView = mapView, polylineManager = lines)
        shadowOf(mapView).clearWasInvalidated()
        CameraChangeRouter(controller, 1).onCameraChanged(event)
        assertFalse("no route shown (display mode 0): nothing redrawn", shadowOf(mapView).wasInvalidated())

        viewModel.mapState.value = viewModel.mapState.value.copy(displayMode = 1)
        CameraChangeRouter(controller, 1).onCameraChanged(event)
        assertTrue(shadowOf(mapView).wasInvalidated())
    }

    @Test
    fun firstLocationFixMovesTheCameraOnce() {
        val mapView = MapView(app)
        viewModel.mapState.value = viewModel.mapState.value.copy(mapView = mapView)
        val consumer = UserLocationConsumer(viewModel)
        val first = Point.fromLngLat(24.7455, 59.437)
        consumer.onLocationUpdated(first, options = null)

        val camera = mapView.getMapboxMap().cameraState
        assertEquals(first, camera.center)
        assertEquals(14.0, camera.zoom, 0.0)
        assertEquals(first, viewModel.mapState.value.userLocation)
        assertEquals(14.0, viewModel.mapState.value.zoom)

        val later = Point.fromLngLat(24.75, 59.44)
        consumer.onLocationUpdated(later, options = null)
        assertEquals(later, viewModel.mapState.value.userLocation)
        assertEquals(14.0 to first, viewModel.pendingCamera)
    }

    @Test
    fun draggedStartMarkerSwapsItsIconAndTheRouteLineFollows() {
        val mapView = MapView(app)
        val markers = PointAnnotationManager(mapView, null)
        val start = markers.create(PointAnnotationOptions().withPoint(Point.fromLngLat(24.74, 59.43)))
        val end = markers.create(PointAnnotationOptions().withPoint(Point.fromLngLat(24.75, 59.44)))
        val lines = PolylineAnnotationManager(mapView, null)
        viewModel.mapState.value = viewModel.mapState.value.copy(annotationManager = markers, polylineManager = lines)
        val listener = MarkerIconDragListener(viewModel)

        listener.onAnnotationDragStarted(start)
        assertEquals(listOf(17.0, -19.0), start.iconOffset)
        assertNotNull(start.iconImageBitmap)
        start.point = Point.fromLngLat(24.742, 59.431)
        listener.onAnnotationDrag(start)
        assertEquals(listOf(start.point, end.point), lines.annotations.single().points)
        listener.onAnnotationDragFinished(start)
        assertEquals(listOf(0.0, 10.0), start.iconOffset)
    }

    @Test
    fun placeSearchKeepsTheQueryAndSnapshotTakesTheMap() {
        // Google Places (a served library) needs its server and a key: with no client the search finds nothing.
        (app.getKoin().get<AppServices>() as PlacesTextSearcher).placesClient = null
        runBlocking { searchPlaces(viewModel, "Town Hall") }
        assertEquals("Town Hall", viewModel.mapState.value.searchText)
        assertTrue(viewModel.mapState.value.isSearching)

        val mapView = MapView(app).apply { layout(0, 0, 200, 100) }
        viewModel.progressState.value = viewModel.progressState.value.copy(mapView = mapView)
        runBlocking { DelayedMapSnapshot(viewModel).snapshotAfterDelay() }
        assertEquals(200, viewModel.progressState.value.mapSnapshot?.width)
    }
}
