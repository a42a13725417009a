package app.generation.state

import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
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
 * parameters and generation steps' refusals: a route of one place, and generating a route never built; a
 * route built after a refused generation shows no failure, and a chosen voice stays when the parameters step is made again.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnDemandMapViewModelTest {
    @Test
    fun loadsThemesAndAddsATypedOne() {
        val viewModel = startViewModel()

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
        val viewModel = startViewModel()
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

    @Test
    fun aRouteBuiltAgainAfterAFailedGenerationShowsNoFailure() {
        val viewModel = startViewModel()
        viewModel.handleIntent(GenerateTourAction)
        idleUntil { viewModel.progressState.value.isErrorBottomSheetOpened }

        // Back on the parameters step, "Create a tour" builds a new route; its generation step opens on it.
        viewModel.onMapTapped(PlacePoint(59.437, 24.7455))
        viewModel.handleIntent(ParamsInitAction)
        viewModel.handleIntent(ParamsReadyAction)
        idleUntil { viewModel.paramsState.value.selectedVoice != null && viewModel.paramsState.value.availableTourPlaces.size > 1 }
        viewModel.handleIntent(GenerateRouteAction)
        idleUntil { viewModel.paramsState.value.creatingRouteResponse != null }
        assertFalse(viewModel.progressState.value.isErrorBottomSheetOpened)
    }

    @Test
    fun aChosenVoiceStaysWhenTheParametersStepIsMadeAgain() {
        val viewModel = startViewModel()
        viewModel.handleIntent(ParamsInitAction)
        idleUntil { viewModel.paramsState.value.selectedVoice != null }
        viewModel.handleIntent(UpdateSelectedVoice(viewModel.paramsState.value.selectedLanguage!!.voices.first { it.name == "Jack" }))

        // Back from the generation step, the parameters step's view is made again and sends its init once more.
        viewModel.handleIntent(ParamsInitAction)
        idleUntil { viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        assertEquals("Jack", viewModel.paramsState.value.selectedVoice?.name)
    }

    /** The steps' view model as the app's Koin gives it, with the permissions granted and the backend stand-in serving. */
    private fun startViewModel(): OnDemandMapViewModel {
        grantManifestPermissions()
        BackendServer.startForApp()
        return (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get()
    }
}
