package com.nordator.app.core

import android.app.Activity
import app.integrations.PlacesTextSearcher
import com.nordator.app.presentation.splash.SplashProxyActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import io.branch.referral.Branch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/** The app's start: the manifest's Application, then its launcher. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NordaTorApplicationTest {
    @Test
    fun appStartsFromItsLauncherThroughTheManifest() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()

        // onCreate ran: Koin serves the place search, which was handed the Places client, and Branch is set up.
        assertTrue(app is NordaTorApplication)
        assertNotNull(((app as NordaTorApplication).koinLazy.value as PlacesTextSearcher).placesClient)
        assertNotNull(Branch.getInstance())

        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        assertTrue(Robolectric.buildActivity(launcher, launch).setup().get() is SplashProxyActivity)
    }
}
