package app.ondemand.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.generation.state.OnDemandMapViewModel
import app.image.MultiBranchLambda
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.generation.BelriLioActivity
import com.nordator.app.presentation.screens.generation.steps.thematic.BelriLioThemesFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import themes.ThemesFragmentLambda

/**
 * The themes step's screen of another version (nothing in the build shows it: the step draws its own
 * `ThemesScreen`; the test shows it on the step's fragment and state, as its caller would): with a
 * theme chosen, its create button goes on to the region step.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThemeComponentsTest {
    @Test
    fun createButtonGoesOnToTheRegionStep() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        signIn(app)
        val steps = Robolectric.buildActivity(BelriLioActivity::class.java).setup().get()
        val root = steps.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("History") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("History"))
        val host = steps.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        val themesStep = host.childFragmentManager.fragments.single() as BelriLioThemesFragment
        val viewModel = steps.getViewModel<OnDemandMapViewModel>()

        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            ThemeComponents.ContentLayout(viewModel.state.value, ThemesFragmentLambda(themesStep, 0),
                ThemesFragmentLambda(themesStep, 1), MultiBranchLambda(null, 0))
        }
        idleUntil { ScreenTexts.collect(screen.window.decorView).contains("What is your tour about?") }
        // The screen lists the step's themes as chips.
        assertTrue(ScreenTexts.collect(screen.window.decorView).toString(), "History" in ScreenTexts.collect(screen.window.decorView))
        // The step's own screen ticks the theme; the other version's screen shares its state.
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.clickText(root, "History"))
        idleUntil { ScreenTexts.clickText(screen.window.decorView, "Next") }
        assertTrue(ScreenTexts.collect(screen.window.decorView).toString(), "Next" in ScreenTexts.collect(screen.window.decorView))
        idleUntil { ScreenTexts.collect(root).contains("Where does your tour go?") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("Where does your tour go?"))
        screen.finish()
    }
}
