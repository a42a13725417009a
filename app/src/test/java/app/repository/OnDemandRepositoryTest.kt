package app.repository

import app.billing.Failure2
import app.billing.Success
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.ondemand.request.RouteRequest
import com.nordator.app.network.data.ondemand.response.CreatingRouteResponse
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.domain.dto.base.BaseListResponse
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The AI tour generation job's data steps, through the OnDemandRepository that the app's Koin
 * hands out, against the backend stand-in: themes, languages and voices, the places of a theme
 * along a way, building a route of two of them, its progress, and starting its generation, which
 * needs a signed-in user.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnDemandRepositoryTest {
    @Test
    fun buildsARouteFromThemesPlacesAndAVoice() = runBlocking {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val repository = app.getKoin().get<OnDemandRepository>()

        @Suppress("UNCHECKED_CAST")
        val themes = (repository.themesApi() as Success).value as List<OndemandThemeResponse>
        val history = themes.first { it.title == "History" }

        @Suppress("UNCHECKED_CAST")
        val languages = (repository.langsAndVoicesApi() as Success).value as List<LangsVoicesResponse>
        val english = languages.first { it.code == "en" }

        @Suppress("UNCHECKED_CAST")
        val places = ((repository.searchRoute("59.437,24.7455", "59.4417,24.7476", null, listOf(history.id.toString()))
            as Success).value as BaseListResponse<TourPlace>).list
        val ids = places.map { it.placeId }
        assertTrue(ids.containsAll(listOf("pl-1", "pl-2")))
        assertTrue("pl-4" !in ids)

        val request = RouteRequest(
            audioProvider = english.voices.first().provider, generationType = "route", languageCode = english.code,
            radius = null, places = places, selectedPlaces = listOf("pl-1", "pl-2"),
            startingPoint = PlacePoint(59.437, 24.7455), voice = english.voices.first().id,
            themes = listOf(history.id),
        )
        val route = (repository.createRouteCall(request) as Success).value as CreatingRouteResponse
        assertEquals(0, (repository.progressApi(route.aitourId, null) as Success).value)

        // Nobody is signed in, so the backend refuses to spend a token on the generation.
        assertTrue(repository.aiTourGenerationCall(route.questId) is Failure2)
    }
}
