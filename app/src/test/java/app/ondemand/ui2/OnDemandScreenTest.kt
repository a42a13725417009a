package app.ondemand.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.aigeneration.GenerationFragmentAction
import app.repository.OnDemandRepository
import app.repository.aiTourGenerationCall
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The AI tab's body as `OnDemandScreen` draws it (the built tab draws `HomeAIGenerationWithState`,
 * the name its fragment calls, so the test shows it on the tab's fragment and view model): a signed-in
 * user's generated tour is listed, offline the pull-to-refresh content says so.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnDemandScreenTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun closeApp() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(root: View): List<String> {
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return ScreenTexts.collect(root)
    }

    @Test
    fun signedInUserSeesGeneratedTourAndOfflineMessage() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app)
        val repository = app.getKoin().get<OnDemandRepository>()
        runBlocking { repository.aiTourGenerationCall(buildAiRoute(repository).questId) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag("nested_posts") is HomeAIGenerationFragment }
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("nested_posts") as HomeAIGenerationFragment
        val viewModel = fragment.generationViewModel

        var online = true
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            val state by viewModel.uiStateFlow.collectAsState()
            OnDemandScreen.drawContent(state, online, viewModel::onAction,
                GenerationFragmentAction(fragment, 0), GenerationFragmentAction(fragment, 1))
        }
        val root = screen.window.decorView
        idleUntil { texts(root).any { it.startsWith("AI tour:") } }
        assertTrue(texts(root).toString(), texts(root).any { it.startsWith("AI tour:") })

        online = false
        screen.setContent {
            val state by viewModel.uiStateFlow.collectAsState()
            OnDemandScreen.drawContent(state, online, viewModel::onAction,
                GenerationFragmentAction(fragment, 0), GenerationFragmentAction(fragment, 1))
        }
        idleUntil { "No internet connection" in texts(root) }
        assertTrue(texts(root).toString(), "No internet connection" in texts(root))
        screen.finish()
    }
}
