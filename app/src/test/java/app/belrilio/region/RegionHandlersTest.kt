package app.belrilio.region

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.navigation.NavBackStackEntry
import app.integrations.LocationSettingsHelper
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.generation.BelriLioActivity
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import com.nordator.domain.dto.base.PlacePoint
import kotlinx.coroutines.runBlocking

/**
 * The region step's result and action handlers of another build (nothing in the build registers them: the
 * fragment holds its own lambdas), called on the region step that BelriLioActivity shows: the location
 * settings' answer sets the permission-and-GPS flag, a pending
 * location lookup is retried, the actions reach the view model, Koin and the steps' graph.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegionHandlersTest {
    private lateinit var controller: ActivityController<BelriLioActivity>

    /** Closes the steps: Compose's main dispatcher is left with nothing queued for the next test (see HomeAIGenerationFragmentTest). */
    @After
    fun closeSteps() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsResultAndActionsReachTheRegionStep() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        signIn(app)
        controller = Robolectric.buildActivity(BelriLioActivity::class.java).setup()
        val steps = controller.get()
        val root = steps.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("History") }
        assertTrue(ScreenTexts.clickText(root, "Next"))
        idleUntil { ScreenTexts.collect(root).contains("Where does your tour go?") }
        val host = steps.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        val region = host.childFragmentManager.fragments.single() as BelriLioRegionFragment
        val state = { region.viewModel.mapState.value }

        RegionResultCallback(1, region).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        assertTrue(state().hasPermissionAndGps)
        RegionResultCallback(1, region).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertFalse(state().hasPermissionAndGps)

        // A lookup waiting for the user's point (mode 1: add it when nothing is marked) is retried once the point is known.
        region.viewModel.mapState.value = state().copy(point = PlacePoint(59.437, 24.7455), pendingLookup = 1)
        runBlocking { RegionStateCollector(region, region.viewModel.mapState).collect() }
        assertEquals(listOf(PlacePoint(59.437, 24.7455)), state().markers)
        RegionFragmentAction(1, region).invoke()
        assertNull(state().pendingLookup)

        RegionFragmentAction(0, region).invoke()
        assertTrue(state().hasPermissionAndGps)
        assertTrue(RegionFragmentAction(3, region).invoke() is LocationSettingsHelper)
        assertEquals(R.id.thematic_tour, (RegionFragmentAction(4, region).invoke() as NavBackStackEntry).destination.id)
    }
}
