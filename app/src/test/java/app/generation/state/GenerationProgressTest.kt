package app.generation.state

import app.repository.OnDemandRepository
import com.google.gson.JsonParser
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buildAiRoute
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * The generation step of AI tour generation: once a built route's generation has started, the
 * generation view model from the app's Koin polls its progress every 10 seconds until the tour is
 * ready, and then loads the generated tour for the preview.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GenerationProgressTest {
    private val http = OkHttpClient()

    private fun post(url: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType()))
        if (token != null) request.header("Authorization", "Token $token")
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    @Test
    fun pollsProgressUntilTheTourIsReady() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val viewModel = app.getKoin().get<OnDemandMapViewModel>()
        val repository = app.getKoin().get<OnDemandRepository>()

        // A route of two places, built by the app's repository.
        val route = buildAiRoute(repository)
        viewModel.paramsState.value = viewModel.paramsState.value.copy(creatingRouteResponse = route)

        // A signed-in user starts the generation (the payment step), spending an AI token.
        val email = "gen@example.com"
        post(server.baseUrl() + "login-magic", """{"username":"$email"}""")
        val token = JsonParser.parseString(
            post(server.baseUrl() + "login-magic/" + server.state.lastMagicCode(email), """{"username":"$email"}""")
        ).asJsonObject["token"].asString
        http.newCall(
            Request.Builder().url(server.baseUrl() + "quests/aitours/routeGenerate?questId=${route.questId}")
                .header("Authorization", "Token $token").build()
        ).execute().close()

        val seen = mutableListOf<Float>()
        // Each progress is kept as it is set (a check between two clock moves could miss one that the next answer replaced).
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.progressState.collect { if (seen.lastOrNull() != it.generationProgress) seen.add(it.generationProgress) }
        }
        viewModel.pollGenerationProgress()
        // The clock moves on to the next ask until the tour's product is loaded.
        idleUntil {
            (viewModel.progressState.value.generatingProduct != null).also { if (!it) ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) }
        }
        watch.cancel()

        assertEquals(listOf(0.25f, 0.5f, 0.75f, 1f), seen.filter { it > 0f })
        assertTrue(viewModel.progressState.value.generatingProduct!!.title!!.startsWith("AI tour"))
    }
}
