package com.nordator.app.presentation.screens.main.aigeneration

import agreement.AuthViewModel
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The main screen's AI tab: a signed-in user sees the tours left (the profile's AI tokens) and the create button. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeAIGenerationFragmentTest {
    @Test
    fun signedInUserSeesToursLeftAndCreateButton() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        var signedIn = false
        app.getKoin().get<AuthViewModel>().signInWithPassword(app, "walker@example.com", "secret1", { signedIn = true }, {})
        idleUntil { signedIn }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        val root = main.window.decorView
        idleUntil { ScreenTexts.collect(root).containsAll(listOf("Create a tour", "1")) }
        assertTrue(main.supportFragmentManager.findFragmentByTag("nested_posts") is HomeAIGenerationFragment)
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).containsAll(listOf("Create a tour", "1")))
    }
}
