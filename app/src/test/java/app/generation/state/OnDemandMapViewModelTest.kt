package app.generation.state

import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The themes step of AI tour generation: the generation view model from the app's Koin loads the
 * backend's themes into its theme state, and a theme the user types is added to the end. The
 * parameters and generation steps' refusals: a route of one place, and generating a route never built.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnDemandMapViewModelTest {
    @Test
    fun loadsThemesAndAddsATypedOne() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val viewModel = app.getKoin().get<OnDemandMapViewModel>()

        viewModel.loadThemes()
        idleUntil { viewModel.routeTracker.themes.isNotEmpty() && !viewModel.routeTracker.showLoading.value }
        val titles = viewModel.routeTracker.themes.map { (it as OndemandThemeResponse).title }
        assertEquals(listOf("History", "Architecture", "Food"), titles)

        var added = false
        kotlinx.coroutines.runBlocking { viewModel.fetchTour("Street art"); added = true }
        idleUntil { added }
        assertEquals("Street art", (viewModel.routeTracker.themes.last() as OndemandThemeResponse).title)
        assertFalse(viewModel.routeTracker.showNewThemeLoading.value)
    }

    @Test
    fun refusedRouteAndGenerationShowTheirErrors() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val viewModel = (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get<OnDemandMapViewModel>()
        viewModel.onMapTapped(PlacePoint(59.437, 24.7455))
        viewModel.handleIntent(ParamsReadyAction)
        idleUntil { viewModel.paramsState.value.availableTourPlaces.size > 1 }
        viewModel.paramsState.value.availableTourPlaces.drop(1).forEach { it!!.selected = false }

        viewModel.handleIntent(GenerateRouteAction)
        idleUntil { viewModel.paramsState.value.isErrorBottomSheetOpened }
        assertTrue(viewModel.paramsState.value.isErrorBottomSheetOpened)
        assertFalse(viewModel.paramsState.value.isRouteLoading)
        assertNull(viewModel.paramsState.value.creatingRouteResponse)

        viewModel.handleIntent(GenerateTourAction)
        idleUntil { viewModel.progressState.value.isErrorBottomSheetOpened }
        assertTrue(viewModel.progressState.value.isErrorBottomSheetOpened)
    }
}
