package com.nordator.app.presentation.screens.generation

import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The AI tab's create button opens the generation steps: the backend's themes, then the region
 * step (a point marked in Tallinn), then the parameters with the backend's first language and the
 * places found around the point; "Create a tour" builds the route at the backend and shows it, and
 * generating it (one of the user's tours) goes back to the main screen.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BelriLioActivityTest {
    @Test
    fun createTourGoesThroughThemesRegionParamsAndGeneration() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { ScreenTexts.clickText(main.window.decorView, "Create a tour") }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BelriLioActivity::class.java.name, intent.component?.className)

        val steps = Robolectric.buildActivity(BelriLioActivity::class.java, intent).setup().get()
        val root = steps.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("History") }
        assertTrue(ScreenTexts.clickText(root, "Next"))
        idleUntil { ScreenTexts.collect(root).contains("Where does your tour go?") }
        // A tap on the map (the Mapbox stand-in draws none) marks the start.
        val host = steps.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        (host.childFragmentManager.fragments.single() as BelriLioRegionFragment).viewModel.onMapTapped(PlacePoint(59.437, 24.7455))
        assertTrue(ScreenTexts.clickText(root, "Next"))
        // The language field shows the chosen language's name (the first commit's field has no "Language: " text).
        idleUntil { ScreenTexts.collect(root).contains("English") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("Tour parameters"))
        idleUntil { ScreenTexts.collect(root).contains("Town Hall Pharmacy") }
        assertTrue(ScreenTexts.clickText(root, "Create a tour"))
        idleUntil { ScreenTexts.collect(root).contains("Your route") }
        idleUntil { ScreenTexts.collect(root).contains("Tours left: 1") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).containsAll(listOf("Town Hall Pharmacy", "Tours left: 1")))
        assertTrue(ScreenTexts.clickText(root, "Generate the tour"))
        idleUntil { shadowOf(steps).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertTrue(steps.isFinishing)
    }
}
