package app.aigeneration

import android.os.Bundle
import android.os.Looper
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The AI tab's result listener (nothing in the build registers it; the test hands it a result as the
 * fragment manager would): a result resumes the tab, which sees a sign-in made while it was shown.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GenerationResultListenerTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun closeApp() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun resultResumesTheTabAfterSignIn() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { it.binding.navigationView.selectedItemId = R.id.nested_posts }
        val root = main.window.decorView
        idleUntil { "Sign up" in ScreenTexts.collect(root) }

        signIn(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Sign up" in ScreenTexts.collect(root))

        val fragment = main.supportFragmentManager.findFragmentByTag("nested_posts") as HomeAIGenerationFragment
        GenerationResultListener(fragment, 1).onFragmentResult("payment", Bundle())
        idleUntil { "Create a tour" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.collect(root).toString(), "Create a tour" in ScreenTexts.collect(root))
    }
}
