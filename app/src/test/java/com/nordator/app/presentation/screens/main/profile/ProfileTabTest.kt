package com.nordator.app.presentation.screens.main.profile

import androidx.preference.PreferenceManager
import com.nordator.app.R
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
import ru.evtatia.sdk.auth.AuthEntryActivity
import stubs.backend.BackendServer

/** The main screen's profile tab on the backend stand-in: signed out its sign-in sheet hands on to the SDK's screens, signed in it shows the user, and signing out ends the session. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTabTest {

    @Test
    fun signedOutTheTabOpensTheSignInScreensAndSignedInItShowsTheUser() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        idleUntil { "Sign in" in ScreenTexts.collect(main.window.decorView) }

        main.findViewById<android.view.View>(R.id.edit_button).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AuthEntryActivity::class.java.name } ?: started; started != null }
        assertEquals(AuthEntryActivity::class.java.name, started?.component?.className)

        var done = false
        main.getSessionViewModel().signInWithPassword(main, "walker@example.com", "secret1", { done = true }, {})
        idleUntil { done && "walker@example.com" in ScreenTexts.collect(main.window.decorView) }
        val texts = ScreenTexts.collect(main.window.decorView)
        assertTrue(texts.toString(), "walker@example.com" in texts && "Sign out" in texts && "Sign in" !in texts)

        // Signing out runs to its last step (the chosen tour languages are forgotten), and the tab offers the sign-in again.
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        settings.edit().putString("lang", "de").commit()
        main.findViewById<android.view.View>(R.id.sign_out_view).performClick()
        idleUntil { "Sign in" in ScreenTexts.collect(main.window.decorView) }
        assertEquals(null, settings.getString("lang", null))
    }
}
