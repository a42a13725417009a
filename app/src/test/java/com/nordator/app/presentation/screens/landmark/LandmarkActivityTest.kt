package com.nordator.app.presentation.screens.landmark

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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** An attraction tapped on the explore tab opens its landmark page with the backend stand-in's attraction, its products and its marker. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandmarkActivityTest {
    @Test
    fun anAttractionTappedOnTheExploreTabOpensItsPage() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { "Town Hall Square" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.clickText(main.window.decorView, "Town Hall Square"))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LandmarkActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(LandmarkActivity::class.java, next).setup().get()
        idleUntil { "Raekoja plats" in ScreenTexts.collect(page.window.decorView) }
        val texts = ScreenTexts.collect(page.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Town Hall Square", "Raekoja plats")))
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(page.window.decorView) }
        val map = page.binding.mapView
        assertEquals(0xFFE53935.toInt(), map.snapshot().getPixel(map.width / 2, map.height / 2))
    }
}
