package app.inventory.ui3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.generation.BelriLioActivity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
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
 * The AI tab's retry button (nothing in the build draws it; the test shows it beside the tab, on the
 * tab's view model): a tap starts the tour creation again.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RetryButtonLambdaTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun closeApp() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun retryStartsTourCreationAgain() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication() as NordaTorApplication)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { it.binding.navigationView.selectedItemId = R.id.nested_posts }
        idleUntil { main.supportFragmentManager.findFragmentByTag("nested_posts") is HomeAIGenerationFragment }
        val tab = main.supportFragmentManager.findFragmentByTag("nested_posts") as HomeAIGenerationFragment

        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { RetryButtonLambda(tab.generationViewModel::onAction)() }
        idleUntil { ScreenTexts.clickText(screen.window.decorView, "Retry") }
        var started = false
        idleUntil {
            started = started || generateSequence { shadowOf(main).nextStartedActivity }
                .any { it.component?.className == BelriLioActivity::class.java.name }
            started
        }
        assertTrue(started)
        screen.finish()
    }
}
