package com.nordator.app.presentation.screens.main

import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import com.nordator.app.presentation.splash.SplashProxyActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The start as the launcher runs it (the intro seen): the splash hands on to the main screen, which opens on its explore tab. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendServer.startForApp()
        }
    }

    @Test
    fun launcherEndsOnTheMainScreenWithTheExploreTabsCities() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("intro_state", true).commit()
        val splash = Robolectric.buildActivity(SplashProxyActivity::class.java, launch).setup().get()

        splash.launch()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val explore = main.supportFragmentManager.findFragmentByTag("nested_explore")
        assertTrue(explore is HomeExploreFragment)
        idleUntil { "Tallinn" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.collect(main.window.decorView).containsAll(listOf("Tallinn", "Berlin")))
    }
}
