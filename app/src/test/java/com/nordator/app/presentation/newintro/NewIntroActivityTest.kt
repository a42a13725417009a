package com.nordator.app.presentation.newintro

import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.splash.SplashProxyActivity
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

/** The onboarding's pages, skip to its entry screen, and a chosen place landing on the main screen, which marks the intro seen. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewIntroActivityTest {

    @Test
    fun theIntroEndsOnTheMainScreenAndCountsAsSeen() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup().get()
        idleUntil { ScreenTexts.collect(intro.window.decorView).any { "audio tours" in it.lowercase() } }
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "Skip"))
        idleUntil { "Find a place" in ScreenTexts.collect(intro.window.decorView) }
        assertTrue("Find a place" in ScreenTexts.collect(intro.window.decorView))

        // The search step (pending) hands the chosen place to the activity's view model.
        intro.viewModelLazy.value.selectItem(SearchItem(id = 1, name = "Tallinn", type = SearchItem.SearchItemType.CITY))
        idleUntil { intro.isFinishing }
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(SearchItem.SearchItemType.CITY.value, next.getIntExtra("item_type", -1))

        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val splash = Robolectric.buildActivity(SplashProxyActivity::class.java).setup().get()
        assertTrue(splash.introSeen)
    }
}
