package com.nordator.app.presentation.screens.generation

import agreement.AuthViewModel
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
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
 * step, then the parameters with the backend's first language.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BelriLioActivityTest {
    @Test
    fun createTourGoesThroughThemesRegionAndParams() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        var signedIn = false
        app.getKoin().get<AuthViewModel>().signInWithPassword(app, "walker@example.com", "secret1", { signedIn = true }, {})
        idleUntil { signedIn }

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
        assertTrue(ScreenTexts.clickText(root, "Next"))
        idleUntil { ScreenTexts.collect(root).any { it.startsWith("Language: ") } }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("Tour parameters"))
    }
}
