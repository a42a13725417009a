package app.aigeneration

import agreement.AuthViewModel
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.downloads.items
import app.repository.OnDemandRepository
import app.repository.aiTourGenerationCall
import app.review.InAppReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buildAiRoute
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import download.DownloadStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.util.UUID

/**
 * The AI tab's download observer as the tab attaches it: the tour's download work reports its
 * progress (the row's status and progress follow) and its end (the row is downloaded, the pending
 * work and its stored id are dropped, and Google Play's review is asked for; Play's own
 * FakeReviewManager stands for the store here).
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GenerationStateObserverTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun closeApp() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The app's singletons outlive the test: its sign-in would carry over into the next tests.
        (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get<AuthViewModel>().signOut()
    }

    @Test
    fun downloadProgressAndEndShowOnTheRowAndAskForAReview() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        app.getKoin().loadModules(listOf(module { single { InAppReviewManager(FakeReviewManager(app)) } }), allowOverride = true)
        signIn(app)
        val repository = app.getKoin().get<OnDemandRepository>()
        runBlocking { repository.aiTourGenerationCall(buildAiRoute(repository).questId) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { it.binding.navigationView.selectedItemId = R.id.nested_posts }
        val root = main.window.decorView
        idleUntil { main.supportFragmentManager.findFragmentByTag("nested_posts") is HomeAIGenerationFragment }
        val fragment = main.supportFragmentManager.findFragmentByTag("nested_posts") as HomeAIGenerationFragment
        val viewModel = fragment.generationViewModel
        fun rows() = viewModel.uiState.value.lazyPendingItems?.items().orEmpty().filterNotNull()
        idleUntil {
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            ScreenTexts.collect(root).any { it.startsWith("AI tour:") } && rows().any { it.booking?.code != null }
        }
        val code = rows().first { it.booking?.code != null }.booking!!.code!!
        fun row() = rows().first { it.booking?.code == code }

        // The row's download as the tab starts it: its work id kept for the tab and stored by the code.
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        val id = UUID.randomUUID()
        preferences.edit().putString(code, id.toString()).putBoolean("review", false).commit()
        viewModel.pendingDownloads.add(code to id)
        viewModel.pendingDownloadsLiveData.value = viewModel.pendingDownloads
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.pendingDownloadsLiveData.hasActiveObservers())

        val observer = GenerationStateObserver(fragment, 0)
        observer(WorkInfo(id, WorkInfo.State.RUNNING, setOf(), Data.EMPTY, workDataOf("code" to code, "progress" to 40)))
        assertEquals(DownloadStatus.DOWNLOADING, row().status)
        assertEquals(0.4f, row().progress.floatValue, 0.001f)
        // A late report of less progress does not move the row back.
        observer(WorkInfo(id, WorkInfo.State.RUNNING, setOf(), Data.EMPTY, workDataOf("code" to code, "progress" to 20)))
        assertEquals(0.4f, row().progress.floatValue, 0.001f)

        observer(WorkInfo(id, WorkInfo.State.SUCCEEDED, setOf(), workDataOf("code" to code), Data.EMPTY))
        idleUntil { preferences.getBoolean("review", false) }
        assertEquals(DownloadStatus.DOWNLOADED, row().status)
        assertTrue(viewModel.pendingDownloads.none { it.first == code })
        assertFalse(preferences.contains(code))
        assertTrue("the review flow ran", preferences.getBoolean("review", false))
    }
}
