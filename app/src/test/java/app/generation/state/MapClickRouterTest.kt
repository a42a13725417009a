package app.generation.state

import com.mapbox.geojson.Point
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.domain.dto.base.PlacePoint
import model.RegionUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The region map's click listener (nothing in the build attaches it: the region step has no map
 * view): a plain tap marks that point alone, kind 0 adds the tapped point to the marked ones; the
 * click is left to other listeners.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapClickRouterTest {
    @Test
    fun tapsMarkAndAddPoints() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val viewModel = app.getKoin().get<OnDemandMapViewModel>()

        assertFalse(MapClickRouter(viewModel, 1).onMapClick(Point.fromLngLat(24.7455, 59.437)))
        assertEquals(listOf(PlacePoint(59.437, 24.7455)), (viewModel.mapStateOut.value as RegionUiState).markers)

        assertFalse(MapClickRouter(viewModel, 0).onMapClick(Point.fromLngLat(24.75, 59.44)))
        val state = viewModel.mapStateOut.value as RegionUiState
        assertEquals(listOf(PlacePoint(59.437, 24.7455), PlacePoint(59.44, 24.75)), state.markers)
        assertEquals(PlacePoint(59.44, 24.75), state.point)
    }
}
