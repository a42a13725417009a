package app.booking

import androidx.lifecycle.viewModelScope
import app.billing.Success
import app.repository.OnDemandRepository
import app.repository.createRouteCall
import app.repository.langsAndVoicesApi
import app.repository.progressApi
import app.repository.searchRoute
import app.repository.themesApi
import app.database.migrations.QuestDownloadSource
import app.repository.TourRepository
import app.tour.state.AlreadyDownloadedState
import app.tour.state.BookingFetchedState
import app.tour.state.ErrorDisplayState
import app.tour.state.TourState
import com.google.gson.JsonParser
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.network.data.ondemand.request.RouteRequest
import com.nordator.app.network.data.ondemand.response.CreatingRouteResponse
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import com.nordator.domain.dto.base.BaseListResponse
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A tour code typed on the tour-code screens: the bookings view model from the app's Koin looks
 * it up at the backend (an unknown code is refused; the code of a generated AI tour is refused
 * as not ready, or offline, and once ready gives its booking), a fetched booking is stored
 * and listed among the bookings, and a stored tour's code is answered without the backend.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourCodeLookupTest {
    private val http = OkHttpClient()

    private fun post(url: String, json: String) =
        http.newCall(Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }

    private fun get(url: String, token: String) =
        http.newCall(Request.Builder().url(url).header("Authorization", "Token $token").build()).execute().use { it.body!!.string() }

    private fun lookUp(viewModel: BookingsViewModel, code: String, online: Boolean = true): TourState {
        var state: TourState? = null
        val job = viewModel.viewModelScope.launch { state = viewModel.stateFlow.first() }
        viewModel.inputCode.value = code
        viewModel.submitActivationCode(online)
        idleUntil { state != null }
        job.cancel()
        return state ?: throw AssertionError("no answer for $code")
    }

    @Test
    fun looksUpATourCodeAndListsTheBooking() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val viewModel = app.getKoin().get<BookingsViewModel>()

        assertEquals(ErrorDisplayState(R.string.error_404, "tour_not_found"), lookUp(viewModel, "NOSUCHCODE"))

        // A signed-in user generates an AI tour, which books it for the user.
        val email = "codes@example.com"
        post(server.baseUrl() + "login-magic", """{"username":"$email"}""")
        val token = JsonParser.parseString(
            post(server.baseUrl() + "login-magic/" + server.state.lastMagicCode(email), """{"username":"$email"}""")
        ).asJsonObject["token"].asString
        val repository = app.getKoin().get<OnDemandRepository>()
        val (aitourId, code) = runBlocking {
            @Suppress("UNCHECKED_CAST")
            val history = ((repository.themesApi() as Success).value as List<OndemandThemeResponse>).first { it.title == "History" }
            @Suppress("UNCHECKED_CAST")
            val english = ((repository.langsAndVoicesApi() as Success).value as List<LangsVoicesResponse>).first { it.code == "en" }
            @Suppress("UNCHECKED_CAST")
            val places = ((repository.searchRoute("59.437,24.7455", "59.4417,24.7476", null, listOf(history.id.toString())) as Success)
                .value as BaseListResponse<TourPlace>).list
            val route = (repository.createRouteCall(
                RouteRequest(english.voices.first().provider, "auto", english.code, null, places,
                    places.take(2).map { it.placeId }, PlacePoint(59.437, 24.7455), english.voices.first().id, listOf(history.id))
            ) as Success).value as CreatingRouteResponse
            get(server.baseUrl() + "quests/aitours/routeGenerate?questId=${route.questId}", token)
            route.aitourId to JsonParser.parseString(get(server.baseUrl() + "v2/inventory?onDemand=true", token)).asJsonObject["data"]
                .asJsonObject["results"].asJsonArray[0].asJsonObject["accessCode"].asString
        }

        // While the tour is generated its code is refused as not ready; offline nothing is asked.
        assertEquals(ErrorDisplayState(R.string.error_message_not_ready, "not_ready"), lookUp(viewModel, code))
        assertEquals(ErrorDisplayState(R.string.no_internet_connection, "no_network"), lookUp(viewModel, code, online = false))
        runBlocking { repeat(4) { repository.progressApi(aitourId, null) } }

        val fetched = lookUp(viewModel, code) as BookingFetchedState
        assertEquals(code, fetched.code)
        assertTrue(fetched.info.title.startsWith("AI tour"))

        viewModel.saveBookingInfo(fetched.info, Booking(code = code))
        var stored: List<BookingInfoEntity> = emptyList()
        idleUntil {
            @Suppress("UNCHECKED_CAST")
            stored = (runBlocking(Dispatchers.IO) { viewModel.loadBookings() } as Success).value as List<BookingInfoEntity>
            stored.isNotEmpty()
        }
        assertEquals(listOf(code), stored.map { it.code })

        // Once its tour is stored, the code is answered from the device, offline too.
        runBlocking {
            val quest = (app.getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest
            withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }
        }
        assertEquals(AlreadyDownloadedState(code), lookUp(viewModel, code, online = false))
    }
}
