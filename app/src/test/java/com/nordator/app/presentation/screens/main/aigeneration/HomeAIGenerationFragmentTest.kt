package com.nordator.app.presentation.screens.main.aigeneration

import agreement.AuthViewModel
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.repository.OnDemandRepository
import app.repository.aiTourGenerationCall
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buildAiRoute
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The main screen's AI tab: a signed-in user sees the tours left (the profile's AI tokens), the
 * create button and, online, the AI tour the user generated (the backend's inventory).
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeAIGenerationFragmentTest {
    @Test
    fun signedInUserSeesToursLeftCreateButtonAndGeneratedTour() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        var signedIn = false
        app.getKoin().get<AuthViewModel>().signInWithPassword(app, "walker@example.com", "secret1", { signedIn = true }, {})
        idleUntil { signedIn }
        val repository = app.getKoin().get<OnDemandRepository>()
        runBlocking { repository.aiTourGenerationCall(buildAiRoute(repository).questId) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        val root = main.window.decorView
        idleUntil { ScreenTexts.collect(root).containsAll(listOf("Create a tour", "0")) && ScreenTexts.collect(root).any { it.startsWith("AI tour") } }
        assertTrue(main.supportFragmentManager.findFragmentByTag("nested_posts") is HomeAIGenerationFragment)
        val texts = ScreenTexts.collect(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Create a tour", "0")) && texts.any { it.startsWith("AI tour") })
    }
}
