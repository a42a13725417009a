package com.nordator.app.presentation.screens.main.aigeneration

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.repository.OnDemandRepository
import app.repository.aiTourGenerationCall
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buildAiRoute
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The main screen's AI tab: a signed-in user sees the tours left (the profile's AI tokens), the
 * create button and, online, the AI tour the user generated (the backend's inventory), whose
 * generation progress the row polls to the end.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeAIGenerationFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>

    /** Closes the app: the tab stops its polling, and Compose's main dispatcher is left with nothing queued for the next test. */
    @After
    fun closeApp() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in, starts generating an AI tour at the backend stand-in, goes online and opens the AI tab. */
    private fun openAiTab(email: String): MainActivity {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app, email)
        val repository = app.getKoin().get<OnDemandRepository>()
        runBlocking { repository.aiTourGenerationCall(buildAiRoute(repository).questId) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get().also { it.binding.navigationView.selectedItemId = R.id.nested_posts }
    }

    /**
     * The screen's texts after a frame is drawn: Compose measures a changed lazy list in the draw pass, and
     * Robolectric draws no frames, so the rows that the paged data brings after the first layout show only then.
     */
    private fun texts(root: View): List<String> {
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return ScreenTexts.collect(root)
    }

    @Test
    fun signedInUserSeesToursLeftCreateButtonAndGeneratedTour() {
        val main = openAiTab("walker@example.com")
        val root = main.window.decorView
        idleUntil { texts(root).containsAll(listOf("Create a tour", "0")) && texts(root).any { it.startsWith("AI tour:") } }
        assertTrue(main.supportFragmentManager.findFragmentByTag("nested_posts") is HomeAIGenerationFragment)
        val texts = texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Create a tour", "0")) && texts.any { it.startsWith("AI tour:") })
    }

    @Test
    fun generatingTourRowPollsItsProgressToTheEnd() {
        val root = openAiTab("generating@example.com").window.decorView
        idleUntil { "Generating: 0%" in texts(root) }
        // The row asks every ten seconds; the stand-in's generation advances a quarter with each question.
        idleUntil { ("Generating: 100%" in texts(root)).also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) } }
        assertTrue(texts(root).toString(), "Generating: 100%" in texts(root))
    }

    /** The tab stopped (another screen opened over it: its polls end) and started again, then turned: the row asks on, once. */
    @Test
    fun generatingRowPollsAgainWhenTheTabStartsAgain() {
        val root = openAiTab("restarted@example.com").window.decorView
        idleUntil { "Generating: 25%" in texts(root) }
        controller.pause().stop()
        controller.restart().resume()
        idleUntil { ("Generating: 50%" in texts(root)).also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) } }
        assertTrue(texts(root).toString(), "Generating: 50%" in texts(root))
        // The tab's view made again (a turn), its view model kept: its tours are synced once, not once more after the sign-in
        // check, whose second list would start a second poll of the row (25%, then 75% a second after the turn).
        val viewModel = (controller.get().supportFragmentManager.findFragmentByTag("nested_posts") as HomeAIGenerationFragment).generationViewModel
        val lists = mutableListOf<Any?>()
        viewModel.viewModelScope.launch { viewModel.uiState.collect { if (lists.lastOrNull() !== it.generatedTours) lists += it.generatedTours } }
        controller.recreate()
        val again = controller.get().window.decorView
        idleUntil { texts(again); lists.size >= 2 }
        repeat(40) { texts(again); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(2, lists.size)
    }
}
